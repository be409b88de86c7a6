/*
 * Function of three arguments whose apply may throw any Exception.
 */
package unnamed;

/**
 * 3个参数，函数声明，能抛异常
 */

public interface ThrowingFunction3<T1, T2, T3, R> {
  R apply(T1 t1,T2 t2,T3 t3) throws Exception;
}
