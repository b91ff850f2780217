package unnamed

/**
 * 4개의 인자를 받아 결과를 반환하는 함수 인터페이스 (Function 상속)
 *
 * @param <P1> 첫 번째 입력 타입
 * @param <P2> 두 번째 입력 타입
 * @param <P3> 세 번째 입력 타입
 * @param <P4> 네 번째 입력 타입
 * @param <R>  결과 타입
 */
interface QuadFunction<P1, P2, P3, P4, R> : Function<R> {
    /**
     * Applies the four arguments and returns the result.
     */
    fun apply(p1: P1, p2: P2, p3: P3, p4: P4): R
}
