// Stand-in for the drag-selection library of package com.michaelflisar.dragselectrecyclerview
// (not served here): turns the ranges reported by DragSelectTouchListener into selection changes
// of the app's ISelectionHandler. In Mode.Simple every item the drag covers is selected and an
// item the drag leaves again is unselected; Simple is the only mode.
package com.michaelflisar.dragselectrecyclerview;

import java.util.HashSet;

public class DragSelectionProcessor implements DragSelectTouchListener.OnDragSelectListener {

    public enum Mode {
        Simple
    }

    public interface ISelectionHandler {
        HashSet<Integer> getSelection();

        boolean isSelected(int index);

        void updateSelection(int start, int end, boolean isSelected, boolean calledFromOnStart);
    }

    private final ISelectionHandler mSelectionHandler;

    public DragSelectionProcessor(ISelectionHandler selectionHandler) {
        mSelectionHandler = selectionHandler;
    }

    public DragSelectionProcessor withMode(Mode mode) {
        return this;
    }

    @Override
    public void onSelectionStarted(int start) {
        mSelectionHandler.updateSelection(start, start, true, true);
    }

    @Override
    public void onSelectChange(int start, int end, boolean isSelected) {
        mSelectionHandler.updateSelection(start, end, isSelected, false);
    }
}
