/*
 * Lets an array pool handle int arrays: it allocates them, reads their length and reports four
 * bytes per element.
 */
package unnamed;

public final class IntegerArrayPool implements ArrayPoolAdapter<int[]> {

    @Override
    public final int getElementSize(){
        return 4;
    }

    @Override
    public final String getTag(){
        return "IntegerArrayPool";
    }

    @Override
    public final Object newArray(int i){
        return new int[i];
    }

    @Override
    public final int getLength(Object obj){
        return ((int[])obj).length;
    }

}
