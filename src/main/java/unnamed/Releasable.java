/*
 * Token holds a volatile released flag, so other threads see it once set, and checkNotReleased
 * then throws IllegalStateException.
 */
package unnamed;

public abstract class Releasable{

    public static final class Token extends Releasable{
        public volatile boolean released;

        public final void checkNotReleased(){
            if(this.released){
                throw new IllegalStateException("Already released");
            }
        }
    }
}
