/*
 * View callbacks for the address screen: region data and a completion toast.
 */
package unnamed;

import java.util.Map;

public interface CityView extends ActivityView {

    void showCityData(String[] provinces, Map<String, String[]> citys, Map<String, String[]> areas);

    void showToast();
}
