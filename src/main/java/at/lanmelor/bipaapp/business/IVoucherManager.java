/*
 * Declares voucher loading with a pullToRefresh flag, lookup by id, scanning by EAN code, marking
 * vouchers seen and deleting personal vouchers. VoucherListener callbacks are told when the
 * vouchers are updated.
 */
package at.lanmelor.bipaapp.business;

import at.lanmelor.bipaapp.data.database.persistenceentities.Voucher;

import java.util.List;

public interface IVoucherManager
{
    void loadVouchers(boolean pullToRefresh);

    void addVoucherListener(VoucherListener voucherLoadedListener);

    void removeVoucherListener(VoucherListener voucherListener);

    List<Voucher> getVouchers();

    Voucher findVoucher(String id);

    Voucher scanVoucher(String eanCode);

    void markVouchersSeen();
    void deletePersonalVoucher(Voucher voucher);

    interface VoucherListener
    {
        void onVouchersUpdated();
    }
}
