package at.lanmelor.bipaapp.business

/**
 * Tokens are nullable, unlike userName and password, so missing tokens are representable.
 */
interface IAppSettings {

    var userName: String

    var password: String

    var reweAuthenticationToken: String?

    var reweRefreshToken: String?

    var reweClientToken: String?

    var sujetImageUrl: String?

    var isFirstAppStart: Boolean

    var upgradedToVersion333: Boolean

}
