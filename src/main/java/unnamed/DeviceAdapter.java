/*
 * RecyclerView adapter over a list of fastble scan results, one row per device showing its name
 * and address. Each row's link view holds its BleDevice as tag and shares the single click
 * listener given in the constructor, so the listener reads the tag to know which device was
 * picked.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.data.BleDevice;

import java.util.List;

/**
 * The pedals a scan found: name, address and a connect button that carries its device as tag.
 */
public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.ViewHolder> {

    public final Activity activity;
    /**
     * Kept by reference, so changes the caller makes to this list show up once the adapter is
     * notified.
     */
    public final List<BleDevice> devices;
    public final View.OnClickListener listener;

    public DeviceAdapter(Activity activity, List<BleDevice> devices, View.OnClickListener listener) {
        this.activity = activity;
        this.devices = devices;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_device, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BleDevice device = devices.get(position);
        // getName() can be null for a device that advertises no name; the row then shows empty
        // text.
        holder.name.setText(device.getDevice().getName());
        holder.mac.setText(device.getDevice().getAddress());
        // Reset on every bind because rows are recycled; a stale tag would hand the listener
        // another row's device.
        holder.link.setTag(device);
        holder.link.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView mac;
        public final TextView link;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            mac = itemView.findViewById(R.id.tv_mac);
            link = itemView.findViewById(R.id.tv_link);
        }
    }
}
