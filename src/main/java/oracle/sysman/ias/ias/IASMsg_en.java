package oracle.sysman.ias.ias;

/**
 English message bundle; all messages are inherited from <code>IASMsg</code>.
 */
public class IASMsg_en extends IASMsg
{
}
