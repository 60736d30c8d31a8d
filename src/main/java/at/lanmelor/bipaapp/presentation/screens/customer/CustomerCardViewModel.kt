/*
 * Holds the bindable state of a customer card. refresh copies the current user and login flag from
 * the repository, while loyaltyCode is assigned from outside. The remaining properties are
 * computed from those three on each read.
 */
package at.lanmelor.bipaapp.presentation.screens.customer

import android.app.Application
import androidx.databinding.Bindable
import at.lanmelor.bipaapp.R
import at.lanmelor.bipaapp.business.IUserRepository
import at.lanmelor.bipaapp.data.database.persistenceentities.Customer
import at.lanmelor.bipaapp.data.database.persistenceentities.LoyaltyCode
import at.lanmelor.bipaapp.presentation.base.BaseViewModel
import at.lanmelor.bipaapp.presentation.binding.Dependent
import javax.inject.Inject

class CustomerCardViewModel @Inject constructor(
    private val application: Application,
    private val userRepository: IUserRepository
) :
    BaseViewModel() {

    @get:Bindable
    var loyaltyCode: LoyaltyCode? by notifyDelegate(null)

    @get:Bindable
    var customer: Customer? by notifyDelegate(null)

    @get:Bindable
    var joeLoggedIn: Boolean by notifyDelegate(false)

    /**
     * Empty when loyaltyCode or its id is null; otherwise the id is formatted into the card string
     * resource.
     */
    @Dependent(8)
    @get:Bindable
    val joeCardNumber: String
        get() = loyaltyCode?.id?.let { application.getString(R.string.card_joe_card_nr, it) }
            .orEmpty()

    /**
     * For example, logged in with no loyaltyCode gives an empty card number, so this is false.
     */
    @Dependent(3)
    @get:Bindable
    val joeCardNumberVisible: Boolean
        get() = joeLoggedIn && joeCardNumber.isNotBlank()

    @Dependent(2)
    @get:Bindable
    val joeMemberNumber: String
        get() = customer?.joeMemberNr?.let {
            application.getString(
                R.string.card_joe_member_nr,
                it.toString()
            )
        }.orEmpty()


    /**
     * Reads the repository only when called and never touches loyaltyCode.
     */
    fun refresh() {
        customer = userRepository.currentUser
        joeLoggedIn = userRepository.isJoeLoggedIn
    }

    /**
     * Always the same drawable whatever the state.
     */
    @Dependent(2, 5)
    @get:Bindable
    val cardImage: Int
        get() = R.drawable.joe_card
}
