/*
 * Copies an ItemTypeDecorator's group title and group amount into a list row, and hides the amount
 * text and remove button when the amount is zero. Setting the decorator or calling invalidateAll
 * sets a bit in mDirtyFlags and requests a rebind. Later, executeBindings takes and clears the
 * bits under the lock; if bit 0x1 or 0x2 was set, it recomputes every derived value and writes all
 * four view properties. onFieldChange always returns false, so changes made inside the decorator
 * object are not observed. Only replacing the variable or invalidating refreshes the row.
 */
package no.peldero.ticketco.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemTypeGroupItemBindingImpl extends ItemTypeGroupItemBinding  {

    /**
     * Both tables are null because all four views are bound views, reached as bindings[0] to
     * bindings[3] with no id lookup.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ItemTypeGroupItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array, one slot per view, which the private constructor
        // then casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemTypeGroupItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout, 1 the name, 2 the amount and 3 the remove button.
        // The leading 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Once the references are held, the tags that marked these views for mapping are cleared.
        this.btRemoveItem.setTag(null);
        this.tvAmount.setTag(null);
        this.tvName.setTag(null);
        this.vTopBackground.setTag(null);
        setRootTag(root);
        // The first pass runs with a null decorator. That gives a null title, the amount text "0",
        // and both the amount and the button set to GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all bit. executeBindings tests the mask 0x3, so this bit alone
                // forces a full refresh.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or any setter call until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the same id that setItemTypeDecorator reports to notifyPropertyChanged. Any other
        // id returns false and the value is ignored.
        if (5 == variableId) {
            setItemTypeDecorator((no.peldero.ticketco.models.ui.ItemTypeDecorator) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemTypeDecorator(@Nullable no.peldero.ticketco.models.ui.ItemTypeDecorator ItemTypeDecorator) {
        // The field is assigned outside the lock; only the flag update is synchronized.
        this.mItemTypeDecorator = ItemTypeDecorator;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners are told first, and the view update is deferred to the rebind.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one synchronized step means a setter that runs during this
            // pass sets a fresh bit. That causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every derived value comes from the same decorator even if it
        // is replaced during the pass.
        no.peldero.ticketco.models.ui.ItemTypeDecorator itemTypeDecorator = mItemTypeDecorator;
        java.lang.String itemTypeDecoratorItemTypeGroupTitle = null;
        java.lang.String TVInt = null;
        int TVbtVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                no.peldero.ticketco.models.itemType.ItemTypeGroupEntity itemTypeDecoratorItemTypeGroup = null;
                long itemTypeDecoratorGroupAmount = 0;

                // With a null decorator, the group stays null and the amount stays 0. The next
                // steps then produce a null title and "0".
                if (itemTypeDecorator != null) {
                    // read itemTypeDecorator.itemTypeGroup
                    itemTypeDecoratorItemTypeGroup = itemTypeDecorator.getItemTypeGroup();
                    // read itemTypeDecorator.groupAmount()
                    itemTypeDecoratorGroupAmount = itemTypeDecorator.groupAmount();
                }

                // A decorator whose group is null also leaves the title null.
                if (itemTypeDecoratorItemTypeGroup != null) {
                    // read itemTypeDecorator.itemTypeGroup.title
                    itemTypeDecoratorItemTypeGroupTitle = itemTypeDecoratorItemTypeGroup.getTitle();
                }

                // read String.valueOf(itemTypeDecorator.groupAmount())
                TVInt = java.lang.String.valueOf(itemTypeDecoratorGroupAmount);

                // read (itemTypeDecorator.groupAmount()) == (0)
                boolean ifBtRemoveGoneItemTypeDecoratorGroupAmount0 = (itemTypeDecoratorGroupAmount) == (0);
                if((dirtyFlags & 0x3L) != 0) {
                    // amount and remove button are hidden (View.GONE) while the amount is zero
                    if(ifBtRemoveGoneItemTypeDecoratorGroupAmount0) {
                            // 0x8 is the value of View.GONE. The extra dirty bit only records
                            // which branch was taken.
                            dirtyFlags |= 0x8L;
                            TVbtVisibility = 0x8;
                    }
                    else {
                            // 0x0 is View.VISIBLE. For example, groupAmount 3 gives the text "3"
                            // with both views visible.
                            dirtyFlags |= 0x4L;
                            TVbtVisibility = 0x0;
                    }
                }
        }
        // No flag is kept per view, so any set bit in 0x3 rewrites all four properties together.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btRemoveItem.setVisibility(TVbtVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmount, TVInt);
            this.tvAmount.setVisibility(TVbtVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, itemTypeDecoratorItemTypeGroupTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemTypeDecorator
        flag 1 (0x2L): null
        flag 2 (0x4L): itemTypeDecorator.groupAmount() != 0
        flag 3 (0x8L): itemTypeDecorator.groupAmount() == 0
    flag mapping end*/
}
