package com.evsatix.player.player.views.impl.activity;

import java.util.List;

import rx.functions.Action1;

/**
 * RxJava callback that casts each emitted value to a List and passes it, with the activity, to
 * PlayerMainActivity.onVideosLoaded.
 */
final class PlayerMainActionCallback implements Action1 {
  private final PlayerMainActivity activity;

  private PlayerMainActionCallback(PlayerMainActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(PlayerMainActivity activity) {
    return new PlayerMainActionCallback(activity);
  }

  private static Action1 createInternal(PlayerMainActivity activity) {
    return new PlayerMainActionCallback(activity);
  }

  @Override
  public void call(Object obj) {
    PlayerMainActivity.onVideosLoaded(activity, (List) obj);
  }
}
