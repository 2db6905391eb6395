/*
 * Declares the Room database: the entity classes listed in @Database become its tables, and each
 * abstract getter returns a DAO that Room implements in a generated subclass of this class. Column
 * types that SQLite cannot hold directly, such as dates, enums, lists and decimals, pass through
 * DataConverters for all of those entities and DAOs. The version number belongs with the entity
 * list, so a schema change means raising it.
 */
package no.peldero.ticketco.models.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import no.peldero.ticketco.models.event.EventEntity as Event
import no.peldero.ticketco.models.event.EventDao
import no.peldero.ticketco.models.item.AttachmentState
import no.peldero.ticketco.models.item.AttachmentStateDao
import no.peldero.ticketco.models.item.ItemEntity as Item
import no.peldero.ticketco.models.item.ItemDao
import no.peldero.ticketco.models.itemType.ItemTypeEntity as ItemType
import no.peldero.ticketco.models.itemType.ItemTypeDao
import no.peldero.ticketco.models.itemType.ItemTypeGroupEntity as ItemTypeGroup
import no.peldero.ticketco.models.itemType.ItemTypeGroupDao
import no.peldero.ticketco.models.itemType.ItemTypeInGroupEntity as ItemTypeInGroup
import no.peldero.ticketco.models.itemType.ItemTypeInGroupDao
import no.peldero.ticketco.models.mifare.MifareDao
import no.peldero.ticketco.models.mifare.MifareEntity as MifareItem
import no.peldero.ticketco.models.order.OrderEntity as Order
import no.peldero.ticketco.models.order.OrderDao
import no.peldero.ticketco.models.order.OrderLineEntity as OrderLine
import no.peldero.ticketco.models.order.OrderLineDao
import no.peldero.ticketco.models.question.QuestionEntity as Question
import no.peldero.ticketco.models.question.QuestionDao
import no.peldero.ticketco.models.questionAnswer.QuestionAnswerEntity as QuestionAnswer
import no.peldero.ticketco.models.questionAnswer.QuestionAnswerDao
import no.peldero.ticketco.models.seats.PriceZoneEntity as PriceZone
import no.peldero.ticketco.models.seats.PriceZoneDao

// If you make any changes to the database entities (tables),
// you have to update the version number here.
@Database(
    entities = arrayOf(
        // Order Data
        Order::class,
        OrderLine::class,
        Item::class,

        // Event Data
        Event::class,
        ItemType::class,
        ItemTypeGroup::class,
        ItemTypeInGroup::class,
        Question::class,
        QuestionAnswer::class,
        PriceZone::class,
        AttachmentState::class,

        MifareItem::class
    ),
    version = 14
)

/**
 * Registering the converters at database level makes every pair in DataConverters apply to all
 * entities and DAOs here, so a new column type needs its pair added there.
 */
@TypeConverters(DataConverters::class)
abstract class AppDatabase : RoomDatabase() {

    /**
     * Room supplies each getter's body, so callers get DAOs from the database instance and never
     * construct them.
     */
    abstract fun eventDao(): EventDao
    abstract fun orderDao(): OrderDao
    abstract fun orderLinesDao(): OrderLineDao
    abstract fun questionDao(): QuestionDao
    abstract fun questionAnswerDao(): QuestionAnswerDao
    abstract fun itemDao(): ItemDao
    abstract fun itemTypeDao(): ItemTypeDao
    abstract fun itemTypeGroupDao(): ItemTypeGroupDao
    abstract fun itemTypeInGroupDao(): ItemTypeInGroupDao
    abstract fun priceZoneDao(): PriceZoneDao
    abstract fun attachmentStateDao(): AttachmentStateDao
    abstract fun mifareDao(): MifareDao

}
