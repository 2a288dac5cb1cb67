/*
 * Carries a structured error record as a checked exception: severity, category, error number,
 * message, time, host, program and message id. The numeric constructor maps raw severity and type
 * codes onto the Severity and Type enums by position. The other constructor builds a record from
 * enums and a message alone. Nested enums give named codes for POSIX, NSR and RAP error numbers,
 * each exposing its number through getValue. The message lives in its own field, so getMessage and
 * toString both return it and setMessage changes both.
 */
package com.emc.nw.comm.exception;

import java.util.Date;

/**
 * The purpose of this class is to parse errinfo response and provide java
 * friendly representation of the error information.
 * 
 *
 */
public class ErrinfoException extends Exception
{
    private static final long serialVersionUID = 1L;

    public static enum Severity
    {
        UNKNOWN(0), NOPROBLEM(1), WARNING(2), RETRY(3), RECOVERABLE(4), UNRECOVERABLE(
                5);

        /**
         * The argument is not stored. Only the declaration order, which follows the numbers 0 to
         * 5, lets the numeric constructor find a constant by index.
         */
        Severity(int value)
        {
        }
    }

    public static enum Type
    {
        UNKNOWN(0), POSIX(1), RPC(2), RAP(3), WISS(4), NSR(5), JB(6), FX(7), MDB(8), JOBS(
                9), PUSH(10), RPCONFIG(11), GSS(12), SSL(13), OPENSSL(14), BSAFE(
                15), SSNCHNL(16), RM(17), SYSTEM_WIN32(18), SYSTEM_VSS(19), VBA(
                20);

        /**
         * As in Severity, the number is ignored, and the numeric constructor relies on the ordinal
         * 0 to 20. Inserting or reordering constants therefore shifts every mapping.
         */
        Type(int value)
        {
        }
    }

    private Severity severity;
    private Type type;
    private int errNo;
    private String msg;
    /**
     * Set from milliseconds since the epoch in the numeric constructor, or to the construction
     * time in the other constructor.
     */
    private Date timestamp;
    private String host;
    private String program;
    private int msgId;

    public static enum PosixBaseErrNum
    {
        /**
         * Unlike Severity and Type, these constants keep their number, which getValue returns for
         * comparison with a raw errNo.
         */
        EPERM(1), ENOENT(2), ESRCH(3), EINTR(4), EIO(5), ENXIO(6), E2BIG(7), ENOEXEC(
        8), EBADF(9), ECHILD(10), EAGAIN(11), ENOMEM(12), EACCES(13), EFAULT(
        14), ENOTBLK(15), EBUSY(16), EEXIST(17), EXDEV(18), ENODEV(19), ENOTDIR(
        20), EISDIR(21), EINVAL(22), ENFILE(23), EMFILE(24), ENOTTY(25), ETXTBSY(
        26), EFBIG(27), ENOSPC(28), ESPIPE(29), EROFS(30), EMLINK(31), EPIPE(
        32), EDOM(33), ERANGE(34);

        private int value;

        PosixBaseErrNum(int value)
        {
            this.value = value;
        }

        public int getValue()
        {
            return value;
        }
    }

    public static enum NsrErrNum
    {
        /**
         * The numbers are not contiguous, so code must match on getValue rather than the ordinal.
         * For example, VPROXY_BUSY is 13, not 3.
         */
        NOEXIST(1), UNAVAIL(2), INTERNAL(3), VPROXY_BUSY(13), VPROXY_VERY_BUSY(14);

        private int value;

        NsrErrNum(int value)
        {
            this.value = value;
        }

        public int getValue()
        {
            return value;
        }

    }

    /*
     * RAP error number definitions
     */
    public static enum RapErrNum
    {
        RAPERR_NOTSUPP(1), /* REQ-OP Non-implemented service (ES) */
        RAPERR_BADGETIDS(2), /* GET-ID Illegal filespec in GET-IDS request (TH) */
        RAPERR_BADCREATE(3), /* CR-ID Illegal resource create operation (TH/RM) */
        RAPERR_BADDELETE(4), /* DL-ID/DL-NS/DL-ATTR Illegal resource delete op */
        RAPERR_BADUPDATE(5), /* UP-ATTR Illegal attribute update op */
        RAPERR_BADRETRIEVE(6), /* RET-ATTR Bad/malformed retrieve attrs operation */
        RAPERR_NOHOSTNAME(7), /* SE-SERV Host name not given in SE-SERV (TH) */
        RAPERR_NOVERSNUMBER(8), /*
                                 * SE-SERV Version number not given in SE-SERV
                                 * (TH)
                                 */
        RAPERR_NOPROGNUMBER(9), /*
                                 * SE-SERV Program number not given in SE-SERV
                                 * (TH)
                                 */
        RAPERR_BADCREATEATTR(10), /*
                                   * Application specified attribute (RM) for
                                   * Create
                                   */
        RAPERR_NOSUCHTYPE(11), /* Unknown resource type (RM) */
        RAPERR_NOEXIST(12), /* Area does not exist in show or delete (RM) */
        RAPERR_ACCESS(13), /* Access permission denial (RM) */
        RAPERR_CREATEACCESS(14), /* Area write permission denial (RM) */
        RAPERR_AREA(15), /* used in get */
        RAPERR_MASTER(16), /* used in get */
        RAPERR_SYSTEM(17), /* used in get */
        RAPERR_SEQUENCE(18), /* used in get */
        RAPERR_EXISTS(19), /* used in get */
        RAPERR_RESDB(20), /* used in get */
        RAPERR_PARSE(21), /* Operation failed in parse (used by RMIO) */
        RAPERR_CHOICE(22), /*
                            * Operation failed in reading attribute choice
                            * (RMIO)
                            */
        RAPERR_NUMBER(23), /*
                            * Operation failed in reading attribute number
                            * (RMIO)
                            */
        RAPERR_TOOMANYVALS(24), /*
                                 * Operation failed in reading too many
                                 * attribute values (RMIO)
                                 */
        RAPERR_READONLY(25), /* Attempt to update ReadOnly-attr (RM) */
        RAPERR_NOSUCHATTR(26), /* Attr type does not exist for res (RM) */
        RAPERR_NOTYPE(27), /* TH did not give attr type with value (RM) */
        RAPERR_HOST(28), /* Machine name validation failure (RM) */
        RAPERR_GROUP(29), /* Group validation failure (RM) */
        RAPERR_NOATTR(30), /* Missing attributes during create */
        RAPERR_BADRESDB(31), /* Invalid resource database */
        RAPERR_BUSY(32), /* Operation cannot proceed due to group being busy */
        RAPERR_BADKEY(33), /* Invalid amck key */
		RAPERR_CLIENTID_MISMATCH(34),
		RAPERR_DUPLICATE_CLIENTID(35);

        private int value;

        RapErrNum(int value)
        {
            this.value = value;
        }

        public int getValue()
        {
            return value;
        }
    }

    /**
     * The constructor for this class.
     * 
     * @param sev
     *            : severity
     * @param type
     *            : associated type where error has occurred.
     * @param errno
     *            : error number
     * @param msg
     *            : error message
     * @param timestamp
     *            : timestamp when error occurs
     * @param tid
     *            : thread id
     * @param pid
     *            : process id
     * @param host
     *            : host application
     * @param program
     *            : program name
     * @param msgId
     *            : message id
     */
    public ErrinfoException(int sev, int type, int errno, String msg,
            long timestamp, int tid, int pid, String host, String program,
            int msgId)
    {
        // Codes above the top are clamped, so sev 9 becomes UNRECOVERABLE and type 25 becomes VBA.
        // A negative code is not clamped and makes the array index throw
        // ArrayIndexOutOfBoundsException.
        this.severity = Severity.values()[(sev > 5 ? 5 : sev)];
        this.type = Type.values()[(type > 20 ? 20 : type)];
        this.errNo = errno;
        this.msg = msg;
        // timestamp is read as milliseconds since the epoch. tid and pid are accepted but not
        // kept.
        this.timestamp = new Date(timestamp);
        this.host = host;
        this.program = program;
        this.msgId = msgId;
    }

    /**
     * This constructor sets none of errNo, msgId, host or program, so errNo and msgId stay 0 and
     * host and program stay null.
     */
    public ErrinfoException(Severity sev, Type type, String msg)
    {
        this.severity = sev;
        this.type = type;
        this.msg = msg;
        // Stamps the time this object is built, not a time supplied by the caller.
        this.timestamp = new Date();
    }

    /**
     * This method is to return the severity of error.
     * 
     * @return the severity of error.
     */
    public Severity getSeverity()
    {
        return this.severity;
    }

    /**
     * This method is to get the type field.
     * 
     * @return the type of error.
     */
    public Type getType()
    {
        return this.type;
    }

    /**
     * This method is to get the error number.
     * 
     * @return the error number.
     */
    public int getErrNo()
    {
        return this.errNo;
    }

    /**
     * The superclass is never given a message, so this override is the only source of the text. It
     * returns null when msg is null.
     */
    @Override
    public String getMessage()
    {
        return this.msg;
    }
    
    /**
     * This method is to set the error msg.
     * 
     * @return nothing.
     */
    public void setMessage(String msg) {
    	this.msg = msg;
    }
    
    /**
     * This method is to return the time stamp.
     * 
     * @return the date of the error occurrence time.
     */
    public Date getTimestamp()
    {
        return this.timestamp;
    }

    /**
     * This method is to get the message ID.
     * 
     * @return the message ID
     */
    public int getMsgId()
    {
        return this.msgId;
    }

    /**
     * This method is to return the host application.
     * 
     * @return the host application.
     */
    public String getHost()
    {
        return this.host;
    }

    /**
     * This method is to return the program name.
     * 
     * @return the program name.
     */
    public String getProgram()
    {
        return this.program;
    }

    /**
     * Returns only the message, without the class name that Throwable's default toString would
     * add, so it is null when msg is null.
     */
    @Override
    public String toString()
    {
        return this.msg;
    }
}
