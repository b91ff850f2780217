/*
 * Selection listener that shows the selection highlight again in the popup's drop-down list when
 * the list reports a real item; clearing the selection does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

public final class ListPopupSelectionListener implements AdapterView.OnItemSelectedListener {
   public final ListPopupWindow popupWindow;

   public ListPopupSelectionListener(ListPopupWindow popupWindow) {
      this.popupWindow = popupWindow;
   }

   @Override
   public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      // Position -1 means no valid item, so the hidden state is left unchanged.
      if (position != -1) {
         PopupListView dropDownList = this.popupWindow.c_3;
         if (dropDownList != null) {
            dropDownList.setListSelectionHidden(false);
         }
      }
   }

   @Override
   public final void onNothingSelected(AdapterView<?> parent) {
   }
}
