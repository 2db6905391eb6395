/*
 * Records item audit entries and writes each one as JSON through an ElasticHelper for "items".
 * Each writeEntry overload builds an ItemEntry on the caller's thread, capturing device, OS,
 * department, server and a stack tag, and pushes it into a unicast processor. The single
 * subscriber set up in init serializes and writes the entries in arrival order on one dedicated
 * thread.
 */
package no.peldero.ticketco.helpers

import android.content.Context
import android.os.Build
import android.util.Log
import io.reactivex.internal.schedulers.RxThreadFactory
import io.reactivex.processors.FlowableProcessor
import io.reactivex.processors.UnicastProcessor
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.Executors
import javax.inject.Inject
import javax.inject.Singleton
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.core.MyGsonBuilder
import no.peldero.ticketco.elastic.ElasticHelper
import no.peldero.ticketco.elastic.ItemEntry
import no.peldero.ticketco.elastic.StackHelper
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.utils.FormatUtil

@Singleton
class ItemAuditHelper @Inject constructor(context: Context) {

	/**
	 * prepareItemEntry passes this to StackHelper.getTag, and every writeEntry overload calls
	 * prepareItemEntry directly, so all three reach it at the same call depth.
	 */
	private val CALL_STACK_INDEX = 3
	private val deviceId = AppState.getInstance().deviceSerialNum
	private val mainQueue: FlowableProcessor<ItemEntry> = UnicastProcessor.create()
	private val gson = MyGsonBuilder.getInstance()
	private val elasticManager = ElasticHelper(context, "items")
	/**
	 * A one-thread executor means writes never overlap and keep the order in which writeEntry
	 * queued them.
	 */
	private val itemScheduler = Schedulers.from(Executors.newSingleThreadScheduledExecutor(RxThreadFactory("item_thread")))

	init {
		mainQueue
				.subscribeOn(itemScheduler)
				.observeOn(itemScheduler)
				.subscribe(
						{ elasticManager.writeElasticDoc(gson.toJson(it))},
						{ Log.e("ElasticTree", "Can't handle item queue", it) }
				)
	}

	fun writeEntry(uuid: String?, refNum: String?, event: String) {
		mainQueue.onNext(prepareItemEntry(uuid, refNum, event))
	}

	fun writeEntry(itemEntity: ItemEntity?, event: String) {
		mainQueue.onNext(prepareItemEntry(itemEntity?.uuid, itemEntity?.refNumber, event))
	}

	/**
	 * A value that passes isCorrectQrCode is stored as uuid with refNum null; anything else is
	 * stored as refNum with uuid null.
	 */
	fun writeEntry(rowUuidOrRefNum: String?, event: String) {
		if(FormatUtil.isCorrectQrCode(rowUuidOrRefNum)) {
			mainQueue.onNext(prepareItemEntry(rowUuidOrRefNum, null, event))
		}
		else {
			mainQueue.onNext(prepareItemEntry(null, rowUuidOrRefNum, event))
		}
	}

	private fun prepareItemEntry(uuid: String?, refNum: String?, event: String): ItemEntry {
		val department = AppState.getInstance().selectedDepartment
		val departmentId = department?.id
		val clickSource = StackHelper.getTag(CALL_STACK_INDEX)
		val serverName = AppState.getInstance().selectedServer?.serverName

		// The OS text is, for example, "13 (33)" for release 13 and SDK 33. With no department
		// selected, departmentId.toString() yields the text "null".
		return ItemEntry(deviceId, Build.MODEL, "${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})", "1.8.1 (1063)",
				clickSource, uuid, refNum, event, departmentId.toString(), "prod", serverName, Date())
	}
}
