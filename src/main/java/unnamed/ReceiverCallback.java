package unnamed;

import android.content.Intent;

// Handles a configuration change (kind 0) or a new intent (other kinds) the same way.
public final class ReceiverCallback implements FontVariationListener{

  public final byte kind;
  public final BaseActivity owner;

	public ReceiverCallback(BaseActivity owner, byte kind){
		this.kind=kind;
    this.owner=owner;
  }

  @Override
  public final void accept(Object value){
    // Both branches only cast and call noteChange; an argument of another type throws
    // ClassCastException before the change is noted.
    switch(kind){
			case 0:
			{
				android.content.res.Configuration configuration=(android.content.res.Configuration)value;
				owner.controller.noteChange();
				break;
			}
			default:
			{
				Intent intent=(Intent)value;
				owner.controller.noteChange();
				break;
			}
    }
  }
}
