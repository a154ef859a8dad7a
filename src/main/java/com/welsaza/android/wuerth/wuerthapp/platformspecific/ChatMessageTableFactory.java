/*
 * Supplies SqliteChatMessageTable instances for dependency injection. get() reads a DatabaseHelper
 * from the provider on each call and passes it to newTable, so no table object is reused between
 * calls.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import app.common2.DatabaseHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChatMessageTableFactory implements Factory<SqliteChatMessageTable> {
  private final Provider<DatabaseHelper> provider;

  public ChatMessageTableFactory(Provider<DatabaseHelper> provider) {
    this.provider = provider;
  }

  @Override
  public SqliteChatMessageTable get() {
    return newTable(provider.get());
  }

  public static ChatMessageTableFactory create(
      Provider<DatabaseHelper> provider) {
    return new ChatMessageTableFactory(provider);
  }

  public static SqliteChatMessageTable newTable(DatabaseHelper openHelper) {
    return new SqliteChatMessageTable(openHelper);
  }
}
