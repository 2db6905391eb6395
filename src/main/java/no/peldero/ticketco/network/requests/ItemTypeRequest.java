/*
 * Holds a mutable pair of an item type id and an amount, both stored as long and set together by
 * the constructor.
 */
package no.peldero.ticketco.network.requests;

public class ItemTypeRequest {

    private long itemTypeId;
    private long amount;

    public ItemTypeRequest(long itemTypeId, long amount) {
        this.itemTypeId = itemTypeId;
        this.amount = amount;
    }

    public long getItemTypeId() {
        return itemTypeId;
    }

    public void setItemTypeId(long itemTypeId) {
        this.itemTypeId = itemTypeId;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
