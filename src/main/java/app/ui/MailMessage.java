package app.ui;

/**
 * <p>
 * Title: MailMessage
 * </p>
 * <p>
 * Description: An object used to send a mail message.
 * </p>
 */
public class MailMessage
{
    /**
     * Standard SMTP port; every new message starts with it until setPort is called.
     */
    public static final Integer DEFAULT_PORT = 25;
    private String              from;
    private String[]            to;
    private String[]            cc;
    private String[]            bcc;
    private String              subject;
    private String              _message;
    private String              replyTo;
    private String[]            attachments;
    /**
     * SSL and authentication are off by default; user, password and host stay null until their
     * setters run.
     */
    private boolean             useSSL       = false;
    private boolean             authenticate = false;
    private String              _user        = null;
    private String              _password    = null;
    private String              _host        = null;
    /**
     * Boxed, so setPort(null) is accepted and getPort then returns null.
     */
    private Integer             port         = MailMessage.DEFAULT_PORT;

    public MailMessage()
    {
    }

    /**
     * Full constuctor.
     * 
     * @param from The mail from feild.
     * @param to The mail to field.
     * @param cc The CC feild.
     * @param bcc The BCC field.
     * @param subject The mail subject field.
     * @param message The mail message text.
     * @param d An array of document names to attach.
     */
    public MailMessage(String from, String[] to, String[] cc, String[] bcc, String subject, String message, String[] d)
    {
        // Arrays are stored by reference, not copied, so later changes by the caller show up in
        // this message.
        this.from = from;
        // Any of to, cc, bcc or d may be null; no check is made here.
        this.to = to;
        this.cc = cc;
        this.bcc = bcc;
        this.subject = subject;
        _message = message;
        attachments = d;
    }
    
    /**
     * Full constructor, including reply-to feature.
     * @param from   The mail from field.
     * @param to     The mai "to" field.
     * @param cc     The CC field.
     * @param bcc    THe BCC field.
     * @param subject The subject.
     * @param message THe text of the message.
     * @param replyTo The reply-to field.
     * @param d An array of document names to attach.
     */
    public MailMessage(String from, String[] to, String[] cc, String[] bcc, String subject, String message, String replyTo, String[] d)
    {
        // Same as the seven-argument constructor plus replyTo, which that one leaves null.
        this.from = from;
        this.to = to;
        this.cc = cc;
        this.bcc = bcc;
        this.subject = subject;
        _message = message;
        this.replyTo = replyTo;
        attachments = d;
    }

    public String getFrom()
    {
        return from;
    }

    public String[] getTo()
    {
        // Returns the stored array itself, so edits to it change this message.
        return to;
    }

    public String[] getCc()
    {
        return cc;
    }

    public String[] getBcc()
    {
        return bcc;
    }

    public String getSubject()
    {
        return subject;
    }

    public String getMessage()
    {
        return _message;
    }
    
    public String getReplyTo() {
    	return replyTo;
    }
    
    /**
     * Return the list of documents to attach to the mail message.
     * @return The array of documents.
     */
    public String[] getAttachments()
    {
        return attachments;
    }
    
    /**
     * Set the list of attachments to attach to this message.
     * 
     * @param d The array of paths.
     */
    public void setAttachments(String[] d)
    {
        // Replaces the whole list; passing null clears it.
        attachments = d;
    }
    
    /**
     * Set the BCC array.
     * @param b
     */
    public void setBcc(String[] b)
    {
        bcc = b;
    }
    
    /**
     * Set the CC array.
     * @param c
     */
    public void setCc(String[] c)
    {
        cc = c;
    }
    
    /**
     * Set the from field.
     * @param f
     */
    public void setFrom(String f)
    {
        from = f;
    }
    
    /**
     * Set the reply-to field.
     * @param r
     */
    public void setReplyTo(String r) {
    	replyTo = r;
    }
    
    /**
     * Set the text of the message.
     * @param m
     */
    public void setMessage(String m)
    {
        _message = m;
    }
    
    /**
     * Set he subject of the message.
     * @param s
     */
    public void setSubject(String s)
    {
        subject = s;
    }
    
    /**
     * Set the To field.
     * @param t
     */
    public void setTo(String[] t)
    {
        to = t;
    }

    /**
     * Get the authentication password.
     * @return The password.
     */
    public String getPassword()
    {
        return _password;
    }

    /**
     * Set the password to use for authentication.
     * @param password
     */
    public void setPassword(String password)
    {
        // Kept as plain text in memory; reading it has no link to isAuthenticate.
        this._password = password;
    }

    /**
     * If true, then use authentication.
     * @return isAuthenticate
     */
    public boolean isAuthenticate()
    {
        return authenticate;
    }

    /**
     * Set the authentication.
     * @param authenticate
     */
    public void setAuthenticate(boolean authenticate)
    {
        this.authenticate = authenticate;
    }

    /**
     * The user name for authentication.
     * @return The user.
     */
    public String getUser()
    {
        return _user;
    }

    /**
     * Set the user name for authentication.
     * @param user
     */
    public void setUser(String user)
    {
        this._user = user;
    }

    /**
     * If true, then use SSL.
     * @return use ssl
     */
    public boolean isUseSSL()
    {
        return useSSL;
    }

    /**
     * If true, then use SSL.
     * @param useSSL
     */
    public void setUseSSL(boolean useSSL)
    {
        this.useSSL = useSSL;
    }

    /**
     * The SMTP host to use.
     * @return The hostname.
     */
    public String getHost()
    {
        return _host;
    }

    /**
     * The hostname of the SMTP server.
     * @param host
     */
    public void setHost(String host)
    {
        this._host = host;
    }

    public Integer getPort()
    {
        return port;
    }

    public void setPort(Integer port)
    {
        this.port = port;
    }
}
