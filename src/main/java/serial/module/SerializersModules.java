package serial.module;

public abstract class SerializersModules {
   /**
    * Always hands back the one shared empty module, so repeated calls return the same instance.
    */
   public static final SerializersModule getModule() {
      return EmptyModule.getModule();
   }
}
