/*
 * Keeps a process-wide, SharedPreferences-backed ledger of call keys, each with a last-seen time,
 * a terminal flag and an outgoing flag, plus the active user id and a ring stream URL with
 * headers. init must run first, because every other method reads prefs. get, markSeen,
 * markTerminal and remove take the shared lock, load the saved JSON map into the static entries
 * map once per process, change it, and then rewrite the whole map under "entries.v1". Entries last
 * seen over a day ago are pruned on load, get and save. The user id and ring stream use their own
 * preference keys and are read and written without the lock.
 */
package im.xiyou.call;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.json.JSONObject;

public final class CallLedger {
   /**
    * Null until init runs, so calling any method that uses prefs before then throws
    * NullPointerException.
    */
   public static SharedPreferences prefs;
   /**
    * Set before parsing, so a missing or unreadable saved blob is never read again in this
    * process.
    */
   public static boolean loaded;
   public static final CallLedger INSTANCE = new CallLedger();
   /**
    * get, markSeen, markTerminal and remove hold this around their load, prune and save calls;
    * load, pruneOld and save do not lock on their own.
    */
   public static final Object lock = new Object();
   /**
    * Maps each call key string to its Entry; it lives in memory and is written to prefs as a whole
    * by save.
    */
   public static final HashMap entries = new HashMap();

   public final Entry get(String key) {
      Object monitor = lock;
      synchronized(monitor) {
         INSTANCE.load();
         INSTANCE.pruneOld();
         Entry entry = (Entry)entries.get(key);
         // Mask 7 sets all three bits, so the copy takes every field from the stored entry;
         // callers get a detached copy, and changing it leaves the ledger alone. Unknown or pruned
         // keys give null.
         return entry != null ? Entry.copy$default(entry, 0L, false, false, 7, null) : null;
      }
   }

   public final long getActiveUserId() {
      // Gives 0 when no user id has been stored, which is also what setActiveUserId stores for a
      // missing id.
      return prefs.getLong("active_user_id", 0L);
   }

   public final RingStream getRingStream() {
      // Returns null when the URL is missing or empty, when the headers are missing, or when the
      // headers JSON fails to parse.
      String url = prefs.getString("ring_stream_url", null);
      if(url != null && url.length() > 0) {
         String rawHeaders = prefs.getString("ring_stream_headers", null);
         if(rawHeaders == null) {
            return null;
         } else {
            try {
               JSONObject headersJSON = new JSONObject(rawHeaders);
               Sequence keys = SequencesKt.asSequence(headersJSON.keys());
               // A LinkedHashMap keeps headers in the order the JSON object returns its keys; each
               // value is read with optString, so non-string JSON values come back as their string
               // form.
               Map headers = new LinkedHashMap();
               Iterator iterator = keys.iterator();

               while(iterator.hasNext()) {
                  Object key = iterator.next();
                  headers.put(key, headersJSON.optString((String)key));
               }

               return new RingStream(url, headers);
            } catch (Exception e) {
               return null;
            }
         }
      } else {
         return null;
      }
   }

   public final void init(Context context) {
      // Mode 0 is MODE_PRIVATE; the application context keeps the prefs independent of the
      // caller's context.
      SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("call.native_ledger", 0);
      prefs = sharedPreferences;
   }

   public final void load() {
      if(!loaded) {
         loaded = true;
         String raw = prefs.getString("entries.v1", null);
         // With nothing saved, entries stays empty and load will not run again.
         if(raw != null) {
            try {
               JSONObject obj = new JSONObject(raw);
               Iterator keys = obj.keys();

               while(keys.hasNext()) {
                  String key = (String)keys.next();
                  JSONObject item = obj.optJSONObject(key);
                  if(item != null) {
                     // A missing "seen" value becomes 0, which the pruneOld call below drops at
                     // once as expired.
                     long seenAt = item.optLong("seen", 0L);
                     CallLedger.Entry entry = new CallLedger.Entry(seenAt, item.optBoolean("terminal", false), item.optBoolean("outgoing", false));
                     entries.put(key, entry);
                  }
               }

               pruneOld();
            } catch (Exception e) {
               // On a parse failure, entries already read are discarded, so the ledger starts
               // empty rather than partial.
               entries.clear();
            }
         }
      }
   }

   /**
    * Creates the entry if absent and refreshes seenAt. The outgoing flag is sticky: marking a key
    * outgoing and later marking it with false leaves it true. The terminal flag is not touched.
    */
   public final void markSeen(String key, boolean outgoing) {
      Object monitor = lock;
      synchronized(monitor) {
         INSTANCE.load();
         Entry entry = (Entry)entries.get(key);
         if(entry == null) {
            entry = new CallLedger.Entry(System.currentTimeMillis(), false, outgoing);
         }

         entry.setSeenAt(System.currentTimeMillis());
         boolean merged = false;
         // OR-merge of the stored and requested flags, so it can only change from false to true
         // here.
         if(entry.getOutgoing() || outgoing) {
            merged = true;
         }

         entry.setOutgoing(merged);
         entries.put(key, entry);
         INSTANCE.save();
      }
   }

   // Kotlin default-argument bridge: bit 2 of the mask leaves outgoing at false.
   public static void markSeen$default(CallLedger ledger, String key, boolean outgoing, int mask, Object marker) {
      if((mask & 2) != 0) {
         outgoing = false;
      }

      ledger.markSeen(key, outgoing);
   }

   /**
    * Sets terminal and refreshes seenAt. An existing entry keeps its outgoing flag; a new one
    * starts with outgoing false.
    */
   public final void markTerminal(String key) {
      Object monitor = lock;
      synchronized(monitor) {
         INSTANCE.load();
         Entry entry = (Entry)entries.get(key);
         if(entry == null) {
            entry = new CallLedger.Entry(System.currentTimeMillis(), true, false);
         }

         entry.setSeenAt(System.currentTimeMillis());
         entry.setTerminal(true);
         entries.put(key, entry);
         INSTANCE.save();
      }
   }

   /**
    * Removing an absent key still rewrites the stored map.
    */
   public final void remove(String key) {
      Object monitor = lock;
      synchronized(monitor) {
         INSTANCE.load();
         entries.remove(key);
         INSTANCE.save();
      }
   }

   public final void save() {
      try {
         // Pruning first keeps expired entries from ever reaching disk.
         pruneOld();
         JSONObject obj = new JSONObject();

         for(Object item : entries.entrySet()) {
            Map.Entry element = (Map.Entry)item;
            String key = (String)element.getKey();
            CallLedger.Entry entry = (CallLedger.Entry)element.getValue();
            // Writes the same "seen", "terminal" and "outgoing" names that load reads back.
            obj.put(key, new JSONObject().put("seen", entry.getSeenAt()).put("terminal", entry.getTerminal()).put("outgoing", entry.getOutgoing()));
         }

         // apply commits to memory at once and writes to disk in the background; the in-memory
         // entries map stays what this process reads.
         prefs.edit().putString("entries.v1", obj.toString()).apply();
      } catch (Throwable thrown) {
         // A checked JSONException from put is rethrown unchanged, without being wrapped.
         throw rethrow(thrown);
      }
   }

   // Drops entries last seen more than a day ago.
   public final void pruneOld() {
      // 86400000 ms is 24 hours. With now 100000000, cutoff is 13600000: an entry seen at 13599999
      // is dropped and one seen at 13600000 is kept.
      long cutoff = System.currentTimeMillis() - 86400000L;
      Set set = entries.entrySet();
      // Removing through the entrySet view removes the entries from the map itself.
      CollectionsKt.removeAll(set, element -> isExpired(cutoff, (Map.Entry)element));
   }

   public final void setActiveUserId(long userId) {
      prefs.edit().putLong("active_user_id", userId).apply();
   }

   public final void setRingStream(RingStream ring) {
      // With a null ring, both keys get null, which SharedPreferences treats as a removal, so
      // getRingStream then returns null.
      SharedPreferences.Editor editor = prefs.edit().putString("ring_stream_url", ring != null ? ring.getUrl() : null);
      // Headers are stored as a JSON object string, which getRingStream parses back into a map.
      String headers = ring != null ? new JSONObject(ring.getHeaders()).toString() : null;
      editor.putString("ring_stream_headers", headers).apply();
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to the type parameter is erased, so the original throwable propagates; the
      // RuntimeException return type lets callers write throw rethrow(...).
      throw (T) thrown;
   }

   /**
    * Mutable holder compared by value on all three fields; markSeen and markTerminal change stored
    * instances in place before saving.
    */
   public static final class Entry {
      public long seenAt;
      public boolean terminal;
      public boolean outgoing;

      public Entry(long seenAt, boolean terminal, boolean outgoing) {
         this.seenAt = seenAt;
         this.terminal = terminal;
         this.outgoing = outgoing;
      }

      public final CallLedger.Entry copy(long seenAt, boolean terminal, boolean outgoing) {
         return new CallLedger.Entry(seenAt, terminal, outgoing);
      }

      // Kotlin default-argument bridge for copy: each set mask bit keeps this entry's value.
      public static CallLedger.Entry copy$default(CallLedger.Entry entry, long seenAt, boolean terminal, boolean outgoing, int mask, Object marker) {
         return entry.copy((mask & 1) != 0 ? entry.seenAt : seenAt, (mask & 2) != 0 ? entry.terminal : terminal, (mask & 4) != 0 ? entry.outgoing : outgoing);
      }

      @Override
      public String toString() {
         return "Entry(seenAt=" + this.seenAt + ", terminal=" + this.terminal + ", outgoing=" + this.outgoing + ")";
      }

      @Override
      public int hashCode() {
         // Combines the same three fields as equals with multiplier 31, so equal entries hash
         // alike.
         return (Long.hashCode(this.seenAt) * 31 + Boolean.hashCode(this.terminal)) * 31 + Boolean.hashCode(this.outgoing);
      }

      @Override
      public boolean equals(Object other) {
         if(this == other) {
            return true;
         } else if(!(other instanceof CallLedger.Entry)) {
            return false;
         } else {
            CallLedger.Entry entry = (CallLedger.Entry)other;
            if(this.seenAt != entry.seenAt) {
               return false;
            } else if(this.terminal != entry.terminal) {
               return false;
            } else {
               return this.outgoing == entry.outgoing;
            }
         }
      }

      public final long getSeenAt() {
         return this.seenAt;
      }

      public final void setSeenAt(long seenAt) {
         this.seenAt = seenAt;
      }

      public final boolean getTerminal() {
         return this.terminal;
      }

      public final void setTerminal(boolean terminal) {
         this.terminal = terminal;
      }

      public final boolean getOutgoing() {
         return this.outgoing;
      }

      public final void setOutgoing(boolean outgoing) {
         this.outgoing = outgoing;
      }
   }

   public static final class RingStream {
      public final String url;
      public final Map headers;

      /**
       * Keeps the given headers map reference as passed.
       */
      public RingStream(String url, Map headers) {
         this.url = url;
         this.headers = headers;
      }

      public final String getUrl() {
         return this.url;
      }

      public final Map getHeaders() {
         return this.headers;
      }
   }

   public static final boolean isExpired(long cutoff, Map.Entry element) {
      // Strict less-than, so an entry seen exactly at the cutoff survives.
      return ((CallLedger.Entry)element.getValue()).getSeenAt() < cutoff;
   }
}
