/*
 * Serializable record of ten public String fields with a fixed serialVersionUID and a toString for
 * logging. Times, counts and amounts all stay as unparsed text.
 */
package com.valsalix.ypd.bean;

import java.io.Serializable;

public class YhQBean implements Serializable {
    /**
     * serialVersionUID
     * 作用：Serializable是启用其序列化功,可以使实现了Serializable接口的对象转化为字节序列,
     *      并能够在以后将字节序列完全恢复为原来的对象。序列化的对象并不需要实现任何的接口，
     *      只是实现一个标识。启动序列化功能，我们只是能够使其序列化，如果我们想要使其按照我
     *      们想要的形式传递，我们需要进行某些方法的定制ReadObject和WriteObject
     *      serialVersionUID适用于Java对象序列化的版本控制。
            在java中，只有实现了Serializable接口的类的对象才能被序列化。
            Java的序列化机制通过判断类的serialVersionUID来验证版本一致性。在进行反序列化时，
            JVM会将传来的字节流中的serialVersionUID与本地相应实体类的serialVersionUID进行
            比较，如果相同则认为是一致的，便可以进行反序列化，否则就会出现序列化版本不一致的异常。
            serialVersionUID有两种显式的生成方式：
            一是默认的1L，比如：private static final long serialVersionUID = 1L;
            二是根据类名、接口名、成员方法及属性等来生成一个64位的哈希字段，比如：
            private static final long serialVersionUID = xxxxL;

     */
    private static final long serialVersionUID = 1L;
    public String id;
    public String typeid;
    /**
     * open_time and over_time are raw Strings. No check here that one comes before the other.
     */
    public String open_time;
    public String over_time;
    /**
     * numb and m_unmb are separate fields with nothing linking them in this class, so keep both
     * when copying or serializing.
     */
    public String numb;
    public String m_unmb;
    public String consumption;
    public String muchv;
    public String shared;
    public String notice;

    /**
     * Each value is wrapped in single quotes. A null id therefore prints as id='null' rather than
     * failing.
     */
    @Override
    public String toString() {
        return "YhQBean{" +
                "id='" + id + '\'' +
                ", typeid='" + typeid + '\'' +
                ", open_time='" + open_time + '\'' +
                ", over_time='" + over_time + '\'' +
                ", numb='" + numb + '\'' +
                ", m_unmb='" + m_unmb + '\'' +
                ", consumption='" + consumption + '\'' +
                ", muchv='" + muchv + '\'' +
                ", shared='" + shared + '\'' +
                ", notice='" + notice + '\'' +
                '}';
    }
}
