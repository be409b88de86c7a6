/*
 * Builds region picker data from a bundled JSON asset and saves or creates addresses through
 * UserRepository, reporting results to a CityView. Address calls check six fields, show loading,
 * and pass an observer whose callbacks either toast or show a network error, then hide loading.
 * Region loading reads the asset in an Observable composed with SchedulerTransformer, parses it
 * into the three fields below, and hands them to the view. Every subscription goes to
 * addDisposable.
 */
package unnamed;

import android.app.Activity;

import com.cyvador.library.app.BaseApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

public class CityPresenter extends BasePresenter<CityView> {
    /**
     * Null until a parse reaches the citylist array; slots after a parse error stay null.
     */
    public String[] provinces;
    /**
     * Provinces whose entry has no readable "c" array get no key.
     */
    public Map<String, String[]> cities = new HashMap<>();
    /**
     * Keyed by city name only, so same-named cities in different provinces share one entry, the
     * last parsed winning.
     */
    public Map<String, String[]> areas = new HashMap<>();

    public CityPresenter(Activity activity, CityView view) {
        super(activity, view);
    }

    public void updateAddress(String rid, String name, String mobile,
                              String province, String city, String area,
                              String detailAddress, boolean checked) {
        // A blank required field returns silently, with no loading and no error. rid is not
        // checked here.
        if(StringUtil.isEmpty(name)) return;
        if(StringUtil.isEmpty(mobile)) return;
        if(StringUtil.isEmpty(province)) return;
        if(StringUtil.isEmpty(city)) return;
        if(StringUtil.isEmpty(area)) return;
        if(StringUtil.isEmpty(detailAddress)) return;

        // Shown only after validation, and hidden again by whichever callback runs.
        view.showLoading(null);
        LoadingObserver<Object> observer = new LoadingObserver<Object>(activity) {
            @Override
            public void onFailure(int errorCode) {
                view.showError(activity.getString(R.string.network_error));
                view.hideLoading();
            }

            @Override
            public void onSuccess(Object data) {
                view.showToast();
                view.hideLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        };

        int isDefault = checked ? 1 : 0;

        // The default flag, 1 or 0, goes before detailAddress here, unlike this method's parameter
        // order.
        UserRepository.getInstance().updateAddress(observer, rid, name, mobile, province, city, area, isDefault, detailAddress);
    }

    public void addAddress(String name, String mobile, String province,
                           String city, String area, String detailAddress) {

        // Same six checks as updateAddress; there is no rid or default flag.
        if(StringUtil.isEmpty(name)) return;
        if(StringUtil.isEmpty(mobile)) return;
        if(StringUtil.isEmpty(province)) return;
        if(StringUtil.isEmpty(city)) return;
        if(StringUtil.isEmpty(area)) return;
        if(StringUtil.isEmpty(detailAddress)) return;

        view.showLoading(null);
        LoadingObserver<Object> observer = new LoadingObserver<Object>(activity) {
            @Override
            public void onFailure(int errorCode) {
                view.showError(activity.getString(R.string.network_error));
                view.hideLoading();
            }

            @Override
            public void onSuccess(Object data) {
                view.showToast();
                view.hideLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        };

        UserRepository.getInstance().addAddress(observer, name, mobile, province, city, area, detailAddress);
    }

    /**
     * Reads entries of citylist: "p" holds the province name, an optional "c" array holds cities
     * under "n", and each city has an optional "a" array of areas under "s". For
     * {"citylist":[{"p":"P1","c":[{"n":"C1","a":[{"s":"A1"}]}]}]} it yields provinces [P1], cities
     * {P1:[C1]} and areas {C1:[A1]}. The maps are not cleared, so a repeat call overwrites
     * matching keys and keeps the others.
     */
    public final void parseLocations(RxObserver<String> observer, JSONObject json) {
        try {
            final JSONArray mJsonArray = json.getJSONArray("citylist");
            provinces = new String[mJsonArray.length()];
            for (int i = 0; i < mJsonArray.length(); i++) {
                JSONObject jObj = mJsonArray.getJSONObject(i);
                String provinceName = jObj.getString("p");
                provinces[i] = provinceName;

                final JSONArray jCArray;
                try {
                    // Any failure here, a missing key or a non-array value, skips only this
                    // province's city level.
                    jCArray = jObj.getJSONArray("c");
                } catch (Exception e) {// 只有省的信息，没有市级数据
                    continue;
                }
                // 有市级信息或县级信息的
                String[] cityList = new String[jCArray.length()];
                for (int j = 0; j < jCArray.length(); j++) {
                    final JSONObject jCObj = jCArray.getJSONObject(j);
                    String cityName = jCObj.getString("n");
                    cityList[j] = cityName;

                    final JSONArray jAArray;
                    try {
                        jAArray = jCObj.getJSONArray("a");
                    } catch (Exception e) {
                        continue; // 没有县级信息的
                    }

                    String[] areaList = new String[jAArray.length()];
                    for (int k = 0; k < jAArray.length(); k++) {
                        final JSONObject jAObj = jAArray.getJSONObject(k);
                        String areaName = jAObj.getString("s");
                        areaList[k] = areaName;
                    }
                    areas.put(cityName, areaList);
                }
                cities.put(provinceName, cityList);
            }
        } catch (JSONException e) {
            // Errors go to the caller's observer rather than being thrown.
            observer.onError(e);
        }
    }

    public void loadLocations() {
        RxObserver<String> observer = new RxObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String t) {
                try {
                    parseLocations(this, new JSONObject(t));
                    // Null when the first load could not read citylist; that error was already
                    // reported.
                    if(provinces == null) return;
                    view.showCityData(provinces, cities, areas);
                } catch (JSONException e) {
                    // Reached when the text is not a JSON object, for example when readAssetFile
                    // read nothing.
                    onError(e);
                }
            }
        };

        Observable.<String>create(emitter -> {
            try {
                String str = readAssetFile("location.json");
                emitter.onNext(str);
            } catch (Exception e) {
                emitter.onError(e);
            }
        }).compose(SchedulerTransformer.applySchedulers()).subscribe(observer);
    }

    /**
     * Appends each line with no separator, so line breaks are dropped. An IOException is printed
     * and whatever was read so far is returned, so callers meet a parse error rather than an
     * exception.
     */
    public static String readAssetFile(String filePath) {
        StringBuilder fileContent = new StringBuilder();
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        try {
            String lineTxt;
            inputStream = BaseApplication.getInstance().getAssets().open(filePath);
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            while ((lineTxt = bufferedReader.readLine()) != null) {
                fileContent.append(lineTxt);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Run whether or not reading succeeded; either may still be null if open failed.
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(bufferedReader);
        }
        return fileContent.toString();
    }
}
