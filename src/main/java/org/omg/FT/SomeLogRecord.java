/*
 * Holds a CORBA union of log record kinds as a discriminator plus one field per branch. Each
 * setter stores its value and switches the discriminator to the matching RecordType. Getters
 * return their own field without checking the discriminator or clearing the other fields. A new
 * instance has a null discriminator and every branch null.
 */
package org.omg.FT;

public final class SomeLogRecord implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Names the branch that was set most recently. It stays null until a setter runs.
   */
  protected RecordType __d;
  protected org.omg.FT.CallLogRecordPAR _call_record_par;
  protected org.omg.FT.CallLogRecordAS _call_record_as;
  protected org.omg.FT.ReplyLogRecord _reply_record;
  protected org.omg.FT.RequestLogRecord _request_record;
  protected org.omg.FT.RequestReplyLogRecord _request_r_record;
  protected org.omg.FT.CheckpointLogRecord _checkp_record;
  protected org.omg.FT.UpdateLogRecord _update_record;

  public SomeLogRecord ()
  {
  } // ctor

  public RecordType discriminator ()
  {
    return __d;
  } // discriminator

  public org.omg.FT.CallLogRecordPAR call_record_par ()
  {
    return _call_record_par;
  }

  public void call_record_par (org.omg.FT.CallLogRecordPAR value)
  {
    // Example: calling call_record_par(x) and then reply_record(y) leaves __d at reply, while
    // call_record_par() still returns x.
    __d = RecordType.call_par;
    _call_record_par = value;
  }

  public org.omg.FT.CallLogRecordAS call_record_as ()
  {
    return _call_record_as;
  }

  public void call_record_as (org.omg.FT.CallLogRecordAS value)
  {
    __d = RecordType.call_as;
    _call_record_as = value;
  }

  public org.omg.FT.ReplyLogRecord reply_record ()
  {
    return _reply_record;
  }

  public void reply_record (org.omg.FT.ReplyLogRecord value)
  {
    __d = RecordType.reply;
    _reply_record = value;
  }

  public org.omg.FT.RequestLogRecord request_record ()
  {
    return _request_record;
  }

  public void request_record (org.omg.FT.RequestLogRecord value)
  {
    __d = RecordType.request;
    _request_record = value;
  }

  public org.omg.FT.RequestReplyLogRecord request_r_record ()
  {
    return _request_r_record;
  }

  public void request_r_record (org.omg.FT.RequestReplyLogRecord value)
  {
    __d = RecordType.request_reply;
    _request_r_record = value;
  }

  public org.omg.FT.CheckpointLogRecord checkp_record ()
  {
    return _checkp_record;
  }

  public void checkp_record (org.omg.FT.CheckpointLogRecord value)
  {
    __d = RecordType.checkpoint;
    _checkp_record = value;
  }

  public org.omg.FT.UpdateLogRecord update_record ()
  {
    return _update_record;
  }

  public void update_record (org.omg.FT.UpdateLogRecord value)
  {
    __d = RecordType.update;
    _update_record = value;
  }

  /**
   * Leaves the discriminator and every branch field unchanged.
   */
  public void __default ()
  {
  } // __default

} // class SomeLogRecord
