/*
 * Sets the database field of an ItemTypeListDialogFragment that is already created. The
 * constructor and create() store the provider. injectMembers reads it and passes the value to the
 * static injectAppDatabase, which writes the field directly.
 */
package no.peldero.ticketco.modules.sales.events;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.models.db.AppDatabase;

/**
 * ItemTypeListDialogFragment is a plain DialogFragment, injected through ActivityComponent.
 */
public final class ItemTypeListDialogFragment_MembersInjector implements MembersInjector<ItemTypeListDialogFragment> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public ItemTypeListDialogFragment_MembersInjector(
      Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  public static MembersInjector<ItemTypeListDialogFragment> create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new ItemTypeListDialogFragment_MembersInjector(appDatabaseProvider);
  }

  @Override
  public void injectMembers(ItemTypeListDialogFragment instance) {
    // The fragment's database field stays unset until this runs, so it has to be called before the
    // fragment reads that field.
    injectAppDatabase(instance, appDatabaseProvider.get());
  }

  public static void injectAppDatabase(ItemTypeListDialogFragment instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }
}
