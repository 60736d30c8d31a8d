/*
 * Holds an article's id, name, vatCode and erpArticleGroupId as optional strings, each defaulting
 * to null.
 */
package at.lanmelor.bipaapp.data.rest.dto

data class TriggerArticleDTO(
        val articleId: String? = null,
        val name: String? = null,
        val vatCode: String? = null,
        val erpArticleGroupId: String? = null
)
