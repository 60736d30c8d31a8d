/*
 * Holds an article's id, name, VAT code and ERP group; every field defaults to null.
 */
package at.lanmelor.bipaapp.business.entities.legacy

data class ReweArticle(
    val id: String? = null,
    val name: String? = null,
    val vatCode: String? = null,
    val erpArticleGroupId: String? = null
)
