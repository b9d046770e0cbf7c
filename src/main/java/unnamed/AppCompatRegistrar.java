/*
 * When the result arrives, finishes AppCompat setup for the host activity. It wraps the activity's
 * delegate, runs its pre-create step, consumes the state restored under the "androidx:appcompat"
 * key, and then runs post-create.
 */
package unnamed;

public final class AppCompatRegistrar implements ResultListener {

   public AppCompatRegistrar(BaseActivity host) {
      this.host = host;
   }
   
   public final BaseActivity host;

   /**
    * Finishes the initialization.
    */
   @Override
   public final void onResult(ResultData data) {
      var host = this.host;
      var delegate = new DelegateSteps(host.getDelegate());
      delegate.onPreCreate();
      // The key is consumed between the two delegate steps, so the saved entry is taken from the
      // registry before post-create runs.
      host.savedStateHolder.registry.consumeRestoredStateForKey("androidx:appcompat");
      delegate.onPostCreate();
   }
}
