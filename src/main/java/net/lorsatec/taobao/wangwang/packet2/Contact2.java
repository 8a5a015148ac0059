package net.lorsatec.taobao.wangwang.packet2;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Contact entry built from a contact list reply. Its fields are set only through the constructor.
 */
public final class Contact2 {

    private String nickName;

    private String contactId;

    private byte age;

    private byte gender;

    private String city;

    private byte basicStatus;

    /**
     * Leaves the strings null and the bytes 0.
     */
    public Contact2()
    {
    }

    /**
     * Note the argument order: contactId comes first, before nickName. ContactListReply passes its
     * values in this order.
     */
    public Contact2(String contactId, String nickName, byte age, byte gender, String city, byte basicStatus)
    {
        this.contactId = contactId;
        this.nickName = nickName;
        this.age = age;
        this.gender = gender;
        this.city = city;
        this.basicStatus = basicStatus;
    }

    /**
     * Getter of the property <tt>nickName</tt>
     * @return  Returns the nickName.
     */
    public final String getNickName() {

        return this.nickName;
    }

    /**
     * Getter of the property <tt>contactId</tt>
     * @return  Returns the contactId.
     */
    public final String getContactId() {

        return this.contactId;
    }

    /**
     * Getter of the property <tt>age</tt>
     * @return  Returns the age.
     */
    public final byte getAge() {

        return this.age;
    }

    /**
     * Getter of the property <tt>gender</tt>
     * @return  Returns the gender.
     */
    public final byte getGender() {

        return this.gender;
    }

    /**
     * Getter of the property <tt>city</tt>
     * @return  Returns the city.
     */
    public final String getCity() {

        return this.city;
    }

    /**
     * Getter of the property <tt>basicStatus</tt>
     * @return  Returns the basicStatus.
     */
    public final byte getBasicStats() {

        return this.basicStatus;
    }

    @Override
    public final String toString() {
        // The labels use underscores, unlike the field names.
        return 
         (new ToStringBuilder(this))
                .append("contact_id", contactId)
                .append("nick_name", nickName)
                .append("age", age)
                .append("gender", gender)
                .append("city", city)
                .append("basicstats", basicStatus)
                .toString();
    }
}
