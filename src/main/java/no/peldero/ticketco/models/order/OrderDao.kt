/*
 * Room access to the orders table. One-off reads find an order by local id or by server id, while
 * the observed reads emit again when the table changes. observeAll feeds a paging source sorted by
 * event title and then by newest event date. observeByState joins order lines to keep only orders
 * that have at least one line in the given states.
 */
package no.peldero.ticketco.models.order

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Flowable
import no.peldero.ticketco.models.BaseDao

@Dao
interface OrderDao : BaseDao<OrderEntity> {

    @Query("SELECT * from orders")
    fun getAll(): List<OrderEntity>

    @Query("SELECT * from orders WHERE id = :localId")
    fun getById(localId: Long): OrderEntity?

    @Query("SELECT * from orders WHERE id = :localId")
    fun observeById(localId: Long): Flowable<OrderEntity>

    @Query("SELECT * from orders WHERE serverId = :serverId")
    fun getByServerId(serverId: Long): OrderEntity?

    @Query("SELECT * from orders order by dbEventTitle, eventDate desc")
    fun observeAll(): DataSource.Factory<Int, OrderEntity>

    @Query("DELETE from orders where id = :orderId")
    fun deleteById(orderId: Long)

    /**
     * Keeps only orders that have lines, none of them ARRIVED, and deletes the rest. Example:
     * order 1 has an ARRIVED line and a line in another state, so it goes. Order 2 has only
     * non-ARRIVED lines, so it stays. Order 3 has no lines, so it goes.
     */
    @Query("DELETE from orders where id not in (select orderId from orderLines where orderId not in (select orderId from orderLines where orderState = 'ARRIVED' GROUP by orderId))")
    fun cleanEmptyOrders()

    @Insert
    fun insert(obj: Collection<OrderEntity>)

    @Query("Delete from orders")
    fun truncate()

    @Transaction
    @Query("""select o.* from orders o, orderLines ol
                where o.id = ol.orderId
                and ol.orderState in(:statesList)
                GROUP by o.id
                order by dbEventTitle, eventDate desc"""
    )
    fun observeByState(statesList: List<OrderState>):  Flowable<List<OrderDetails>>

}
