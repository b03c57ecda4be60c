/*
 * An Iterable that asks its producer for an iterator on every iterator() call and wraps that
 * iterator so its items come out as IndexedItem values.
 */
package unnamed;

import java.util.Iterator;

public final class LazyIterable<T> implements Iterable<IndexedItem<? extends T>>, CollectionMarker {
    public final Producer<Iterator<T>> iteratorFactory;

    public LazyIterable(Producer<? extends Iterator<? extends T>> factory){
        this.iteratorFactory = (Producer<Iterator<T>>)factory;
    }

    @Override
    public final Iterator<IndexedItem<? extends T>> iterator(){
        return new IndexedItemIterator(this.iteratorFactory.produce());
    }
}
