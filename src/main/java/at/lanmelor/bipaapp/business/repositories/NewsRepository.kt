/*
 * Keeps the news, promotion and footer lists fetched from the DW repository in memory, and
 * maintains a table of generated notification messages (cart, welcome, birthday, holiday and
 * voucher) in the local database. Changes in the shop, user profile and vouchers arrive through
 * listeners registered in init, rewrite the matching messages and then may notify registered news
 * listeners. The newsLoadingLimiter object serves two purposes: it tracks cache freshness and it
 * is the lock for the in-memory lists and the generated-message updates. The listener set is
 * guarded separately by the repository instance. Getters hand out copies of the lists, and
 * getMessages reads the filtered, sorted message table.
 */
package at.lanmelor.bipaapp.business.repositories

import android.text.format.DateUtils
import at.lanmelor.bipaapp.business.IAppSettings
import at.lanmelor.bipaapp.business.IDWRepository
import at.lanmelor.bipaapp.business.INewsManager
import at.lanmelor.bipaapp.business.IShopManager
import at.lanmelor.bipaapp.business.IUserRepository
import at.lanmelor.bipaapp.business.IVoucherManager
import at.lanmelor.bipaapp.business.LoadingLimiter
import at.lanmelor.bipaapp.data.IRepository
import at.lanmelor.bipaapp.data.database.persistenceentities.NotificationMessage
import at.lanmelor.bipaapp.data.rest.dwinterface.entities.DWFooterObject
import at.lanmelor.bipaapp.data.rest.dwinterface.entities.DWNews
import at.lanmelor.bipaapp.data.rest.dwinterface.entities.DWPromotion
import at.bluesource.commonservices.calendar.CalendarUtils

import java.sql.SQLException
import java.util.Calendar
import java.util.Date
import java.util.WeakHashMap

import javax.inject.Inject

/**
 * Code holding newsLoadingLimiter calls fireGeneratedItemsChanged, which then takes the instance
 * lock, so the lock order is limiter first, then this. Code holding this must not wait for the
 * limiter.
 */
class NewsRepository @Inject constructor(
    private val userRepository: IUserRepository,
    private val shopRepository: IShopManager,
    private val voucherRepository: IVoucherManager,
    private val dwRepository: IDWRepository,
    private val appDatabase: IRepository,
    private val appSettings: IAppSettings
) : INewsManager {
    // Volatile: findNewsItem reads it without the lock that loadNewsItems swaps it under.
    @Volatile
    private var newsList: List<DWNews>? = null
    /**
     * Guarded by newsLoadingLimiter and replaced together with newsList when a news response
     * arrives; it is null until the first response has been stored.
     */
    private var promotionList: List<DWPromotion>? = null
    /**
     * Same lock; it stays null until a footer response has been stored, and getFooterItems passes
     * that null through.
     */
    private var footerList: List<DWFooterObject>? = null

    /**
     * loadNewsItems skips fetching while this reports a valid cache, and a profile change
     * invalidates it; its monitor is also the shared lock.
     */
    private val newsLoadingLimiter = LoadingLimiter()
    /**
     * Separate freshness flag for the sujet image URL; it is marked updated only after a non-null
     * fetch.
     */
    private val sujetLoadingLimiter = LoadingLimiter()

    /**
     * Weak keys keep a listener from staying alive merely because it is registered. The values are
     * unused, and adding the same listener twice keeps one entry.
     */
    private val listeners = WeakHashMap<INewsManager.NewsListener, Void?>()

    private val voucherListener: IVoucherManager.VoucherListener =
        IVoucherManager.VoucherListener { updateVoucherGeneratedMessages(true) }

    /**
     * A profile change makes the cached news stale, so the next loadNewsItems refetches; it also
     * ensures the welcome message for the now-current user.
     */
    private val profileListener: IUserRepository.ProfileListener =
        object : IUserRepository.ProfileListener {
            override fun onUserProfileChanged() {
                newsLoadingLimiter.invalidateCache()
                updateProfileGeneratedMessages(true)
            }
        }

    private val shopListener: IShopManager.ShopListener =
        IShopManager.ShopListener { updateCartGeneratedMessages(true) }

    /**
     * Listeners are registered before the first message pass. That pass uses notify=false, since
     * nobody can have subscribed to this instance during construction.
     */
    init {
        voucherRepository.addVoucherListener(voucherListener)
        userRepository.addProfileListener(profileListener)
        shopRepository.addShopListener(shopListener)

        updateCartGeneratedMessages(false)
        updateProfileGeneratedMessages(false)
        updateVoucherGeneratedMessages(false)
        updateTimeTriggeredNotifications(false)
    }

    /**
     * Keeps at most one cart message, under the fixed id "cart". It is deleted when the count is
     * zero or less, and otherwise created or overwritten with a fresh creationDate. Listeners hear
     * about it only when a row was deleted, created, or updated with changed lines, which reads as
     * isCreated || (isUpdated && numLinesChanged > 0).
     */
    private fun updateCartGeneratedMessages(notify: Boolean) {
        // Read before taking the lock, so the shop manager is not called while newsLoadingLimiter
        // is held.
        val cartCount = shopRepository.shoppingCartCount
        synchronized(newsLoadingLimiter) {
            try {
                if (cartCount <= 0) {
                    val deleted =
                        appDatabase.notificationMessages.deleteById("cart")
                    if (deleted > 0 && notify) {
                        fireGeneratedItemsChanged()
                    }
                } else {
                    val message = NotificationMessage()
                    message.creationDate = Date()
                    message.setVisible(true)
                    message.setPersistent(true)
                    message.id = ("cart")
                    message.notificationType = NotificationMessage.NT_CART
                    val result =
                        appDatabase.notificationMessages.createOrUpdate(message)
                    if (notify && (result.isCreated || result.isUpdated && result.numLinesChanged > 0)) {
                        fireGeneratedItemsChanged()
                    }
                }
            } catch (ex: SQLException) {
                // SQL failures are rethrown unchecked, so callers, including listener callbacks,
                // see a RuntimeException.
                throw RuntimeException(ex)
            }
        }
    }

    /**
     * Does nothing without a current user. Otherwise listeners are notified whenever notify is
     * set, even if no row was inserted.
     */
    private fun updateProfileGeneratedMessages(notify: Boolean) {
        synchronized(newsLoadingLimiter) {
            try {
                val user = userRepository.currentUser
                if (user != null) {
                    // профайл выставляем пользователю только 1 раз
                    val message = NotificationMessage()
                    message.setVisible(true)
                    message.setPersistent(false)
                    message.notificationType = NotificationMessage.NT_WELCOME
                    message.creationDate = Date()
                    message.id = "welcome" + user.customerId
                    // сообщение видно один день
                    message.setVisibleUntil(Date(message.creationDate.time + DateUtils.DAY_IN_MILLIS))

                    // createIfNotExists leaves an existing row with this id untouched, so the
                    // one-day visibleUntil counts from the first creation, not from later calls.
                    appDatabase.notificationMessages.createIfNotExists(message)
                    if (notify) {
                        fireGeneratedItemsChanged()
                    }
                }
            } catch (ex: SQLException) {
                throw RuntimeException(ex)
            }
        }
    }

    /**
     * Частные, отметочные, сезонные
     */
    private fun updateTimeTriggeredNotifications(notify: Boolean) {
        // For a current user, each seasonal message is created while today lies in its window, and
        // every message of that type is deleted otherwise, so old ones vanish once the window
        // closes. Each window starts at midnight and excludes its end: the birthday plus 7 days, 1
        // January plus 2 days, 24 December plus 3 days. Ids carry the window's year, so there is
        // at most one message per type per year.
        synchronized(newsLoadingLimiter) {
            try {
                val nowCal = Calendar.getInstance()

                val user = userRepository.currentUser
                if (user != null) {
                    if (user.birthDate != null) {
                        val birthdayCal = CalendarUtils.getMidnightCalendar(user.birthDate)
                        // Example: born 30 December, today 3 January 2024. This gives 30 December
                        // 2024, which is after today, so it moves back to 30 December 2023. The
                        // window runs to 6 January 2024 and the id is "birthday2023"; on 10
                        // January the birthday rows are deleted.
                        birthdayCal[Calendar.YEAR] = nowCal[Calendar.YEAR]
                        // Before this year's birthday the window is last year's (a late December
                        // birthday still shows in early January).
                        if (nowCal.before(birthdayCal)) birthdayCal.add(Calendar.YEAR, -1)

                        // день рождения в текущем году
                        val plusSevenCal = birthdayCal.clone() as Calendar
                        plusSevenCal.add(Calendar.DAY_OF_MONTH, 7) // неделю после дня рождения
                        if (!nowCal.before(birthdayCal) && nowCal.before(plusSevenCal)) {
                            val message = NotificationMessage()
                            message.notificationType = NotificationMessage.NT_BIRTHDAY
                            message.setVisible(true)
                            message.id =
                                "birthday" + birthdayCal[Calendar.YEAR]
                            message.setPersistent(false)
                            message.creationDate = nowCal.time
                            message.setVisibleUntil(plusSevenCal.time)
                            appDatabase.notificationMessages.createIfNotExists(message)
                        } else {
                            val deleteBuilder =
                                appDatabase.notificationMessages.deleteBuilder()
                            deleteBuilder.where()
                                .eq("notification_type", NotificationMessage.NT_BIRTHDAY)
                            deleteBuilder.delete()
                        }
                    }

                    val newYearsCal = Calendar.getInstance()
                    // The indexed set is Calendar.set(year, month, day, hour, minute, second),
                    // placing the start at 1 January 00:00:00 of the current year; the window ends
                    // at 3 January 00:00.
                    newYearsCal[nowCal[Calendar.YEAR], Calendar.JANUARY, 1, 0, 0] = 0
                    val plusTwoDays = newYearsCal.clone() as Calendar
                    plusTwoDays.add(
                        Calendar.DAY_OF_MONTH,
                        2
                    ) // на 2 дня
                    if (!nowCal.before(newYearsCal) && nowCal.before(plusTwoDays)) {
                        val message = NotificationMessage()
                        message.notificationType = NotificationMessage.NT_NEWYEAR
                        message.setVisible(true)
                        message.id =
                            "newyear" + newYearsCal[Calendar.YEAR]
                        message.setPersistent(false)
                        message.creationDate = nowCal.time
                        message.setVisibleUntil(plusTwoDays.time)
                        appDatabase.notificationMessages.createIfNotExists(message)
                    } else {
                        val deleteBuilder =
                            appDatabase.notificationMessages.deleteBuilder()
                        deleteBuilder.where()
                            .eq(
                                "notification_type",
                                NotificationMessage.NT_NEWYEAR
                            )
                        deleteBuilder.delete()
                    }

                    val xmasCal = Calendar.getInstance()
                    // Same form: 24 December 00:00:00, with the window ending at 27 December
                    // 00:00.
                    xmasCal[nowCal[Calendar.YEAR], Calendar.DECEMBER, 24, 0, 0] = 0
                    val plusThreeDays = xmasCal.clone() as Calendar
                    plusThreeDays.add(Calendar.DAY_OF_MONTH, 3) // на 3 дня
                    if (!nowCal.before(xmasCal) && nowCal.before(plusThreeDays)) {
                        val message = NotificationMessage()
                        message.notificationType = NotificationMessage.NT_XMAS
                        message.setVisible(true)
                        message.id = "xmas" + xmasCal[Calendar.YEAR]
                        message.setPersistent(false)
                        message.creationDate = nowCal.time
                        message.setVisibleUntil(plusThreeDays.time)
                        appDatabase.notificationMessages.createIfNotExists(message)
                    } else {
                        val deleteBuilder =
                            appDatabase.notificationMessages.deleteBuilder()
                        deleteBuilder.where()
                            .eq(
                                "notification_type",
                                NotificationMessage.NT_XMAS
                            )
                        deleteBuilder.delete()
                    }

                    // Fires on every call with notify set, whether or not any row changed.
                    if (notify) {
                        fireGeneratedItemsChanged()
                    }
                }
            } catch (ex: SQLException) {
                throw RuntimeException(ex)
            }
        }
    }

    /**
     * The copy is taken under the lock, so callers may keep or modify it without affecting a later
     * swap. Null means no news response has been stored yet.
     */
    override fun getNewsItems(): List<DWNews>? {
        synchronized(newsLoadingLimiter) {
            val newsList = this.newsList
            return if (newsList == null) null else ArrayList(newsList)
        }
    }

    override fun getPromotionItems(): List<DWPromotion>? {
        synchronized(newsLoadingLimiter) {
            val promotionList = this.promotionList
            return if (promotionList == null) null else ArrayList(promotionList)
        }
    }

    /**
     * Returns visible messages that are unexpired or have no end date, with persistent ones first
     * and then newest first. A welcome message passes only when its id equals the current user's
     * "welcome" + customerId, so another user's welcome row stays hidden. Dismissed rows remain in
     * the table with visible false and are filtered out here.
     */
    override fun getMessages(): List<NotificationMessage> {
        synchronized(newsLoadingLimiter) {
            try {
                val now = Date()
                val user = userRepository.currentUser
                val b = appDatabase.notificationMessages.queryBuilder()
                // The first argument of and(...) chains left to right, giving (visible_until > now
                // or null) and visible. The second admits any non-welcome type or the current
                // user's welcome id.
                val where = b.where()
                where.and(
                    where.gt("visible_until", now)
                        .or()
                        .isNull("visible_until")
                        .and()
                        .eq("visible", true),
                    where.or(
                        where.not()
                            .eq("notification_type", NotificationMessage.NT_WELCOME),
                        where.eq(
                            "id",
                            if (user != null) "welcome" + user.customerId else ""
                        )
                    )
                )
                // false means descending: persistent true sorts before false, and the newest
                // creation_date comes first.
                b.orderBy("persistent", false)
                    .orderBy("creation_date", false)

                b.prepareStatementString()
                return b.query()
            } catch (ex: SQLException) {
                throw RuntimeException(ex)
            }
        }
    }

    override fun getFooterItems(): List<DWFooterObject>? {
        synchronized(newsLoadingLimiter) {
            val footerList = this.footerList
            return if (footerList == null) null else ArrayList(footerList)
        }
    }

    override fun getNewsSujetUrl(): String? {
        return appSettings.sujetImageUrl
    }

    /**
     * Refetches only when the cache is stale or forceUpdate is set. Fetches run outside the lock,
     * and only the field swaps take it, so readers are not blocked during a fetch. A null response
     * leaves the previous lists in place, and the limiter is marked fresh after both attempts
     * either way. When userRepository.isHafiLoggedIn holds, seasonal messages are refreshed and
     * vouchers reloaded first.
     */
    override fun loadNewsItems(forceUpdate: Boolean) {
        if (!newsLoadingLimiter.isCacheValid || forceUpdate) {
            if (userRepository.isHafiLoggedIn) {
                updateTimeTriggeredNotifications(true)
                voucherRepository.loadVouchers(forceUpdate)
            }
            val newsResponse =
                dwRepository.newsAndPromotions
            if (newsResponse != null) {
                synchronized(newsLoadingLimiter) {
                    newsList = newsResponse.newsList
                    promotionList = newsResponse.promotions
                }
            }

            val footerResponse =
                dwRepository.footer
            if (footerResponse != null) {
                synchronized(newsLoadingLimiter) { footerList = footerResponse.footerObjects }
            }

            newsLoadingLimiter.cacheUpdated()
        }
    }

    /**
     * A null fetch leaves the limiter stale, so the next call tries again. Either way the result
     * is the value stored in appSettings, which may be an earlier URL or null.
     */
    override fun loadNewsSujetUrl(): String? {
        if (!sujetLoadingLimiter.isCacheValid) {
            val sujetUrlResponse = dwRepository.sujetImageUrl
            if (sujetUrlResponse != null) {
                appSettings.sujetImageUrl = sujetUrlResponse
                sujetLoadingLimiter.cacheUpdated()
            }
        }

        return newsSujetUrl
    }

    /**
     * Reads the volatile field once into a local, so the scan uses one list even if loadNewsItems
     * swaps it meanwhile. Returns the first item with a matching id, or null when nothing is
     * loaded or matches.
     */
    override fun findNewsItem(newsItemId: String): DWNews? {
        val newsList = this.newsList
        if (newsList != null) {
            for (news in newsList) {
                if (newsItemId == news.getId()) {
                    return news
                }
            }
        }
        return null
    }

    /**
     * Rereads the row by id and flips only visible, so the stored fields win over those of the
     * passed object. An id that is no longer stored is ignored.
     */
    override fun dismissMessage(message: NotificationMessage) {
        try {
            val updatedMessage =
                appDatabase.notificationMessages.queryForId(message.id)
            if (updatedMessage != null) {
                updatedMessage.setVisible(false)
                appDatabase.notificationMessages.update(updatedMessage)
            }
        } catch (ex: SQLException) {
            throw RuntimeException(ex)
        }
    }

    @Synchronized
    override fun addNewsListener(listener: INewsManager.NewsListener) {
        listeners[listener] = null
    }

    @Synchronized
    override fun removeNewsListener(listener: INewsManager.NewsListener) {
        listeners.remove(listener)
    }

    /**
     * Runs with the instance lock, usually while callers also hold newsLoadingLimiter, so
     * callbacks execute under both locks and must not block on work that needs them.
     */
    @Synchronized
    private fun fireGeneratedItemsChanged() {
        for (listener in listeners.keys) {
            listener.onGeneratedItemsChanged()
        }
    }

    /**
     * First deletes voucher messages whose referenced voucher is no longer in the vouchers table,
     * then creates messages for current vouchers. Expiry messages use "voucher_expire" + id and
     * new-voucher messages use "voucher" + id. createIfNotExists keeps the first row per id, so a
     * voucher can end up with both a new and an expiry message.
     */
    private fun updateVoucherGeneratedMessages(notify: Boolean) {
        synchronized(newsLoadingLimiter) {
            val now = Date()

            try {
                // удаляем ваучерные сообщения которые уже не ссылаются на валидный ваучер
                val vouchersQuery =
                    appDatabase.vouchers.queryBuilder()
                vouchersQuery.selectColumns("id")

                val bld =
                    appDatabase.notificationMessages.deleteBuilder()
                // Chained left to right: (expire or new type) and referenced_voucher not among the
                // voucher ids, so other message types are untouched.
                bld.where()
                    .eq("notification_type", NotificationMessage.NT_VOUCHER_EXPIRE)
                    .or()
                    .eq("notification_type", NotificationMessage.NT_VOUCHER_NEW)
                    .and()
                    .notIn(
                        "referenced_voucher",
                        vouchersQuery
                    )
                bld.delete()


                // устанавливаем другие сообщения для текущих вaучеров
                val vouchers =
                    voucherRepository.vouchers
                for (voucher in vouchers) {
                    var voucherValidTo: Date? = null
                    if (voucher.validTo != null) {
                        val validToRaw =
                            CalendarUtils.getMidnightCalendar(voucher.validTo)
                        // Example: a validTo of 10 March 15:00 becomes 11 March 00:00, so the
                        // message stays visible through all of 10 March. Without a validTo,
                        // visibleUntil stays null, which getMessages treats as no end.
                        validToRaw.add(Calendar.DAY_OF_MONTH, 1) // + date between 0:00 и 23:59
                        voucherValidTo = validToRaw.time
                    }

                    // Vouchers valid for 30 or more days in total warn from 7 remaining days,
                    // shorter ones from 4. Example: a 14-day voucher with 3 days left gets an
                    // expiry message, while a 60-day voucher with 10 left that isNew gets a
                    // new-voucher message instead.
                    if (voucher.totalValidDays >= 30 && voucher.getRemainingDays(
                            now
                        ) <= 7
                    ) {
                        val message = NotificationMessage()
                        message.creationDate = now
                        message.id =
                            ("voucher_expire" + voucher.id)
                        message.notificationType = NotificationMessage.NT_VOUCHER_EXPIRE
                        message.setPersistent(false)
                        message.setReferencedVoucher(voucher)
                        message.setVisible(true)
                        message.setVisibleUntil(voucherValidTo)
                        appDatabase.notificationMessages.createIfNotExists(
                            message
                        )
                    } else if (voucher.totalValidDays < 30 && voucher.getRemainingDays(
                            now
                        ) <= 4
                    ) {
                        val message = NotificationMessage()
                        message.creationDate = now
                        message.id =
                            ("voucher_expire" + voucher.id)
                        message.notificationType = NotificationMessage.NT_VOUCHER_EXPIRE
                        message.setPersistent(false)
                        message.setReferencedVoucher(voucher)
                        message.setVisible(true)
                        message.setVisibleUntil(voucherValidTo)
                        appDatabase.notificationMessages.createIfNotExists(
                            message
                        )
                    } else if (voucher.isNew) {
                        val message = NotificationMessage()
                        message.creationDate = now
                        message.id =
                            ("voucher" + voucher.id)
                        message.notificationType = NotificationMessage.NT_VOUCHER_NEW
                        message.setPersistent(false)
                        message.setReferencedVoucher(voucher)
                        message.setVisible(true)
                        message.setVisibleUntil(voucherValidTo)
                        appDatabase.notificationMessages.createIfNotExists(
                            message
                        )
                    }
                }

                if (notify) {
                    fireGeneratedItemsChanged()
                }
            } catch (ex: SQLException) {
                throw RuntimeException(ex)
            }
        }
    }

    /**
     * Reattaches welcome messages stored with an empty or null id to the current user. They are
     * read first, then every welcome row is deleted, then each is saved again under "welcome" +
     * customerId. The read must precede the delete, or those rows would be lost. Welcome rows that
     * already had an id are not restored, and several read messages collapse into one row sharing
     * that id.
     */
    override fun updateToVersion_3_2_5() {
        synchronized(newsLoadingLimiter) {
            try {
                val user = userRepository.currentUser
                if (user != null) {
                    val b = appDatabase.notificationMessages.queryBuilder()
                    val where = b.where()
                    where
                        .and(
                            where.eq(
                                "notification_type",
                                NotificationMessage.NT_WELCOME
                            ),
                            where.eq("id", "").or().isNull("id")
                        )

                    b.prepareStatementString()
                    val result = b.query()

                    val bld =
                        appDatabase.notificationMessages.deleteBuilder()
                    bld.where().eq("notification_type", NotificationMessage.NT_WELCOME)
                    bld.delete()

                    for (message in result) {
                        message.id =
                            ("welcome" + user.customerId)
                        appDatabase.notificationMessages.createOrUpdate(message)
                    }
                }
            } catch (ex: SQLException) {
                throw RuntimeException(ex)
            }
        }
    }
}
