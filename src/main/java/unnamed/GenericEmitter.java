package unnamed;

public interface GenericEmitter<T> extends BaseEmitter<T> {

}
