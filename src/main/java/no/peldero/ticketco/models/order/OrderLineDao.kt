/*
 * Room access to the orderLines table. Some reads join itemTypes to return OrderLineDetails. The
 * shopping card is the set of lines whose order has a mifare but no serverId. observeShoppingCard
 * reads that set and clearShoppingCardLines deletes the same set, so both queries must keep the
 * same condition.
 */
package no.peldero.ticketco.models.order

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Flowable
import no.peldero.ticketco.models.BaseDao

@Dao
interface OrderLineDao : BaseDao<OrderLineEntity> {


    @Query("SELECT * from orderLines")
    fun getAll(): List<OrderLineEntity>

    @Query("SELECT * from orderLines where orderId = :orderId")
    fun observeByOrderId(orderId: Long): Flowable<List<OrderLineEntity>>

    /**
     * The inner join drops any line whose itemTypeId has no matching itemTypes row.
     */
    @Query("SELECT * from orderLines ol inner join itemTypes it on ol.itemTypeId = it.id where ol.orderId = :orderId")
    fun observeDetailsByOrderId(orderId: Long): Flowable<List<OrderLineDetails>>

    /**
     * Room expands statesList into the IN list, one placeholder per state. An empty list matches
     * no rows.
     */
    @Transaction
    @Query("Select * from orderLines where orderState in(:statesList)")
    fun observeByState(
        statesList: List<OrderState>
    ): Flowable<List<OrderLineEntity>>

    @Query("SELECT * from orderLines where id = :id")
    fun getById(id: Long): OrderLineEntity?

    @Insert
    fun insert(obj: Collection<OrderLineEntity>)

    @Query("DELETE from orderLines where orderId = :orderId")
    fun deleteByOrderId(orderId: Long)

    @Query("Delete from orderLines")
    fun truncate()

    // the shopping card holds the lines of local orders that have a mifare but no server id yet
    @Query("SELECT * from orderLines ol inner join itemTypes it on ol.itemTypeId = it.id where ol.orderId in(select id from orders where orders.mifare is not null and orders.serverId is null)")
    fun observeShoppingCard(): Flowable<List<OrderLineDetails>>

    /**
     * Deletes the lines of every order in the shopping card at once, leaving the order rows
     * themselves.
     */
    @Query("Delete from orderLines where orderId in(select id from orders where orders.mifare is not null and orders.serverId is null)")
    fun clearShoppingCardLines()

    /**
     * Deletes all lines of the given order without checking the shopping-card condition, just as
     * deleteByOrderId does.
     */
    @Query("Delete from orderLines where orderId = :orderId")
    fun removeShoppingCardLines(orderId: Long)

}
