/*
 * Lets a for-each loop walk a list of PhotoContainer objects from last to first without copying
 * it, since the iterator reads the given list directly.
 */
package com.utils;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class ReverseContainer<T> implements Iterable<PhotoContainer>
{

    private final List< PhotoContainer> original;

    public ReverseContainer(List< PhotoContainer> original)
    {
            this.original = original;
    }

    @Override
    public Iterator< PhotoContainer> iterator()
    {
            // Starting the cursor at size places it after the last element, so the first next()
            // returns the last item.
            final ListIterator<PhotoContainer> i = original.listIterator(original.size());

            return new Iterator<PhotoContainer>() {
                    @Override
                    public boolean hasNext() {
                            return i.hasPrevious();
                    }

                    @Override
                    public PhotoContainer next() {
                            return i.previous();
                    }

                    @Override
                    public void remove() {
                            // Removes from the backing list the element the last next() returned.
                            i.remove();
                    }
            };
    }

    public static <T> ReverseContainer<T> reversed(List<PhotoContainer> original)
    {
            return new ReverseContainer<T>(original);
    }
}
