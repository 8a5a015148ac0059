package net.lorsatec.taobao.wangwang.packet2;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Status of one user, made of a basic and a predefined status byte. It has no setters.
 */
public final class UserStatus {

    private String userId;

    private byte basicStatus;

    private byte predefStatus;

    /**
     * The values are fixed at construction.
     */
    public UserStatus(String userId, byte basicStatus, byte predefStatus)
    {
        this.userId = userId;
        this.basicStatus = basicStatus;
        this.predefStatus = predefStatus;
    }

    /**
     * Getter of the property <tt>userId</tt>
     * @return  Returns the userId.
     */
    public final String getUserId() {

        return this.userId;
    }

    /**
     * Getter of the property <tt>basicStatus</tt>
     * @return  Returns the basicStatus.
     */
    public final byte getBasicStatus() {

        return this.basicStatus;
    }

    /**
     * Getter of the property <tt>predefStatus</tt>
     * @return  Returns the predefStatus.
     */
    public final byte getPredefStatus() {

        return this.predefStatus;
    }

    @Override
    public final String toString() {
        // Labels match the field names.
        return 
         (new ToStringBuilder(this))
                .append("userId", userId)
                .append("basicStatus", basicStatus)
                .append("predefStatus", predefStatus)
                .toString();
    }
}
