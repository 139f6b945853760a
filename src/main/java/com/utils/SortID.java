package com.utils;

import java.util.List;

public class SortID {

    /**
     * Gives each container its list index as touchId, as EditorRender indexes containers by it;
     * call it after a container is removed.
     */
    public static void sortTouchID(List<PhotoContainer> containers) {
        for (int i = 0; i < containers.size(); i++) {
            containers.get(i).touchId = i;
        }
    }
}
