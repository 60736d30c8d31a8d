package at.lanmelor.bipaapp.data.database.persistenceentities

import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * This class represents a Pool.
 */
@DatabaseTable(tableName = "pool")
data class Pool(
	/**
	 * id of the pool entity
	 */
	@DatabaseField(id = true)
	val id: String? = null,
	/**
	 * id of the customer
	 */
	@DatabaseField(columnName = "regularCustomerInfosId")
	val customerId: Long = 0,
	/**
	 * value of the pool
	 */
	@DatabaseField(columnName = "poolValue")
	val value: Int = 0,
	/**
	 * tags of the pool
	 */
	@DatabaseField(columnName = "tags", dataType = DataType.SERIALIZABLE)
	val tags: ArrayList<String>? = ArrayList()
)
