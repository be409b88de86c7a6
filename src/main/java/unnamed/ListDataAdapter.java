/*
 * Exposes a list to a wheel picker through WheelAdapter. Any out-of-range position returns an
 * empty string instead of throwing.
 */
package unnamed;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

public class ListDataAdapter<T> implements WheelAdapter {
    public List<T> items;

    public ListDataAdapter(List<T> datas) {
        this.items = datas;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        if (position < 0 || position >= items.size())
            return "";
        Object obj = items.get(position);
        return obj;
    }
}
