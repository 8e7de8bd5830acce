/*
 * Builds ChatModel objects for Dagger. Each get call takes a ChatRepository from the stored
 * provider and constructs a new model, so nothing is created until it is requested.
 */
package com.brivitia.clubmemberpro.model;

import com.brivitia.clubmemberpro.repository.ChatRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatModel_Factory implements Factory<ChatModel> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public ChatModel_Factory(Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  /**
   * Every call returns a fresh ChatModel. Whether the repository behind it is shared depends on
   * how the provider is bound.
   */
  @Override
  public ChatModel get() {
    return newInstance(chatRepositoryProvider.get());
  }

  public static ChatModel_Factory create(Provider<ChatRepository> chatRepositoryProvider) {
    return new ChatModel_Factory(chatRepositoryProvider);
  }

  public static ChatModel newInstance(ChatRepository chatRepository) {
    return new ChatModel(chatRepository);
  }
}
