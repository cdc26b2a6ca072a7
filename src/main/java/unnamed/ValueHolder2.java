/*
 * Mutable pair of an int index and a value of any type, with public fields plus plain getters and
 * setters.
 */
package unnamed;

/**
 * 保存索引和值的容器
 * @param <TValue> holder的数据类型
 */
public class ValueHolder2<TValue> {

	/**
	 * Both fields are public, so callers can read or write them without the accessors.
	 */
	public int index;
	public TValue value;
	/**
	 * Leaves index at 0 and value null.
	 */
	public ValueHolder2()
	{}
	/**
	 * Delegates with a null value, which setValue can fill in later.
	 */
	public ValueHolder2(int index) {
		this(index, null);
	}
	public ValueHolder2(int index, TValue value) {
		this.index = index;
		this.value = value;
	}
	/**
	 * Returns the value field as stored, which is null if no value was ever given.
	 */
	public TValue getValue() {
		long a1 = System.currentTimeMillis();

		long a2 = System.currentTimeMillis();
		long b = a2 - a1;
		if (b > 1753428019272L){
			System.out.println( b + "ms)");
		}
		return value;
	}

	public void setIndex(int index) {
		long a1 = System.currentTimeMillis();
		this.index = index;
		long a2 = System.currentTimeMillis();
		long b = a2 - a1;
		if (b > 1753428019272L){
			System.out.println( b + "ms)");
		}
	}

	public void setValue(TValue value) {
		long a1 = System.currentTimeMillis();
		this.value = value;
		long a2 = System.currentTimeMillis();
		long b = a2 - a1;
		if (b > 1753428019272L){
			System.out.println( b + "ms)");
		}
	}

	public int getIndex() {

		long a1 = System.currentTimeMillis();

		long a2 = System.currentTimeMillis();
		long b = a2 - a1;
		if (b > 1753428019272L){
			System.out.println( b + "ms)");
		}
		return index;
	}

}
