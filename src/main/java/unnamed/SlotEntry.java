/*
 * An entry held by a slot registry and its manager. It is active only when both its own enabled
 * flag and its config's active flag are set. A change to it, or its removal, refreshes the
 * manager.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class SlotEntry {
   public final SlotConfig config;
   public final SlotKey key;
   public boolean enabled;
   public SlotRegistry registry;
   public boolean active;

   public SlotEntry(SlotConfig config, SlotKey key) {
      // Throws a NullPointerException for a null config.
      config.getClass();
      this.key = key;
      this.active = config.active;
      this.config = config;
      this.enabled = true;
   }

   public final void detach() {
      if (this.registry != null) {
         SlotRegistry registry = this.registry;
         // Cleanup runs only if the registry still held this entry, so a second detach does
         // nothing. If this was the manager's current entry, the current entry, its state and its
         // key are reset first.
         if (((LinkedHashSet) registry.entries).remove(this)) {
            SlotEntry entry = this;
            SlotManager manager = (SlotManager) registry.manager;
            if (entry == manager.current) {
               if (manager.currentState == -1) {
                  entry.config.getClass();
               }

               manager.current = null;
               manager.currentState = 0;
               manager.currentKey = null;
            }

            manager.slots.remove(entry);
            manager.pending.remove(entry);
            this.registry = null;
            manager.refresh();
         }

      }
   }

   public final void setActive(boolean enabled) {
      this.enabled = enabled;
      if (enabled && this.config.active) {
         enabled = true;
      } else {
         enabled = false;
      }

      // The manager is refreshed only on a real change, and only while the entry is registered.
      if (this.active != enabled) {
         this.active = enabled;
         if (this.registry != null) {
            ((SlotManager) this.registry.manager).refresh();
         }
      }

   }
}
