/*
 * Coroutine body that navigateToBottomItem starts on a fragment's view lifecycle. When it runs, it
 * takes the host's BottomNavViewModel and launches NavigateCoroutine with the item and optional
 * sub item in the view model's own scope, so the navigation outlives this short step. create and
 * invoke each build a fresh copy bound to the supplied continuation.
 */
package app.ui.base;

import androidx.lifecycle.ViewModelKt;

import app.common.AppHelpers2;
import app.coroutines.BottomNavViewModel;
import app.coroutines.NavigateCoroutine;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.Objects;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.ellato.ui.common.BaseNavWithBottomNavFragment$navigateToBottomItem$1", f = "BaseNavWithBottomNavFragment.kt", l = {}, m = "invokeSuspend")
public final class NavigateToBottomItem extends SuspendLambda implements Function2<Object, Object, Object>
{
  public final BaseNavWithBottomNavFragment host;
  public final int itemId;
  // Nullable; passed on unchanged to NavigateCoroutine.
  public final Integer subItemId;



  public NavigateToBottomItem(BaseNavWithBottomNavFragment host, int itemId, Integer subItemId, Continuation<? super NavigateToBottomItem> continuation)
  {
    super(2, (Continuation) continuation);
    this.host = host;
    this.itemId = itemId;
    this.subItemId = subItemId;
  }




  public Object invoke(Object o1, Object o2)
  {
    // A fresh instance per call keeps each run's continuation separate from this template object.
    NavigateToBottomItem item = new NavigateToBottomItem(this.host, this.itemId, this.subItemId, (Continuation) o2);
    return item.invokeSuspend(Unit.INSTANCE);
  }



  public final Object invokeSuspend(Object obj)
  {
    AppHelpers2.throwIfFailed(obj);

    BottomNavViewModel vm = (BottomNavViewModel) host.viewModel3.getValue();
    int i = this.itemId;
    Integer num = this.subItemId;
    Objects.requireNonNull(vm);

    // Fire-and-forget: invokeSuspend returns Unit at once without waiting, and the launched work
    // follows the view model's scope, which is cancelled when the view model is cleared rather
    // than when the fragment view goes away.
    BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new NavigateCoroutine(vm, i, num).invoke(continuation));

    return Unit.INSTANCE;
  }

  @Override
  public final Continuation<Unit> create(Object obj, Continuation<?> continuation)
  {
    // Copies the same host, item and sub item, binding only the new continuation.
    return (Continuation<Unit>) (Continuation) new NavigateToBottomItem(this.host, this.itemId, this.subItemId, (Continuation) continuation);
  }

}
