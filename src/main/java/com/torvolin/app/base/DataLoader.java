package com.torvolin.app.base;

/**
 * 获取、保存数据
 * P: 请求参数
 * T: 结果类型
 * S: 保存到网络后的返回类型
 *
 * */
public class DataLoader<P, T, S> {

    /**
     * Every method here is a no-op default. Subclasses override only the sources they use, and a
     * null result means that source gave no data.
     */
    public int getOperType() {
        return -1;
    }

    /**
     * 从内存加载数据
     *
     * @return 数据
     */
    public T loadDataFromMemory(P params) {
        return null;
    }

    public void saveDataToMemory(T tData) {
    }

    /**
     * 从本地(数据库)加载数据
     *
     * @return 数据
     */
    public T loadDataFromDB(P params) {
        return null;
    }

    /**
     * 保存数据到本地(数据库)
     *
     * @param tData 数据
     */
    public void saveDataToDB(T tData) {
    }

    /**
     * 从网络加载数据
     *
     * @return 数据
     */
    public T loadDataFromNetwork(P params) throws Throwable{
        return null;
    }

    /**
     * 保存数据到网络
     *
     * @param tData 数据
     */
    public S saveDataToNetwork(T tData) throws Throwable{
        return null;
    }
}
