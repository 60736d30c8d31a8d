package at.lanmelor.bipaapp.business

/**
 * Every string is nullable, so missing credentials and tokens are representable.
 */
interface IAppSettings {

    var userName: String?

    var password: String?

    var reweAuthenticationToken: String?

    var reweRefreshToken: String?

    var reweClientToken: String?

    var sujetImageUrl: String?

    var isFirstAppStart: Boolean

    var upgradedToVersion333: Boolean

}
