// Stand-in for the modified OpenORB's org.omg.CORBA.portable.ObjectImpl: jacorb-omgapi's ObjectImpl
// (below, with its OMG notice) plus the modified ORB's _request(retention_id, client_id, expiration_time,
// operation, responseExpected) and retention_id(int), which fix the FT identity of the next request
// (org.openorb.net.ClientRequest), and _invoke returning the reply of a REPLY_HERE raised by a client
// interceptor. Must precede jacorb-omgapi on the class path.
/***** Copyright (c) 2000 Object Management Group. Unlimited rights to
       duplicate and use this code are hereby granted provided that this
       copyright notice is included.

       Change history: modified toString, hashCode, equals per Java 2k RTF
           - 15 Jan 2000
           - Jeff Mischkinsky (jeff@persistence.com, jeff_mischkinsky@omg.org)
*****/

package org.omg.CORBA.portable;

abstract public class ObjectImpl implements org.omg.CORBA.Object {

   private transient Delegate __delegate;

   public Delegate _get_delegate() {
      if (__delegate == null)
         throw new org.omg.CORBA.BAD_OPERATION();
      return __delegate;
   }


   public void _set_delegate(Delegate delegate) {
      __delegate = delegate;
   }

   public abstract String[] _ids();

   /**
    *@deprecated Deprecated by CORBA 2.3
    */
   public org.omg.CORBA.InterfaceDef _get_interface() {
      return _get_delegate().get_interface(this);
   }

   public org.omg.CORBA.Object _get_interface_def() {
      return _get_delegate().get_interface_def(this);
   }

   public String _repository_id() {
      return _get_delegate().repository_id( this ) ;
   }

   public org.omg.CORBA.Object _duplicate() {
      return _get_delegate().duplicate(this);
   }

   public void _release() {
      _get_delegate().release(this);
   }

   public boolean _is_a(String repository_id) {
      return _get_delegate().is_a(this, repository_id);
   }

   public boolean _is_equivalent(org.omg.CORBA.Object that) {
      return _get_delegate().is_equivalent(this, that);
   }

   public boolean _non_existent() {
      return _get_delegate().non_existent(this);
   }

   public int _hash(int maximum) {
      return _get_delegate().hash(this, maximum);
   }

   public org.omg.CORBA.Request _request(String operation) {
      return _get_delegate().request(this, operation);
   }

   public org.omg.CORBA.portable.OutputStream _request(String operation,
                                                       boolean responseExpected) {
      return _get_delegate().request(this, operation, responseExpected);
   }

   public org.omg.CORBA.portable.InputStream _invoke(
      org.omg.CORBA.portable.OutputStream output)
      throws ApplicationException, RemarshalException {
      try {
         return _get_delegate().invoke(this, output);
      }
      catch (org.omg.CORBA.REPLY_HERE reply) {
         return reply.reply;
      }
   }

   /** _request(operation, responseExpected) whose request carries the given FT identity. */
   public org.omg.CORBA.portable.OutputStream _request(int retention_id, String client_id,
      long expiration_time, String operation, boolean responseExpected) {
      org.openorb.net.ClientRequest.expect(this, operation, retention_id, client_id,
                                           expiration_time, null);
      return _request(operation, responseExpected);
   }

   /** The next request through this reference carries this FT retention id. */
   public void retention_id(int retention_id) {
      org.openorb.net.ClientRequest.expect(this, null, retention_id, null, 0, null);
   }

   public void _releaseReply(org.omg.CORBA.portable.InputStream input) {
      _get_delegate().releaseReply(this, input);
   }

   public org.omg.CORBA.Request _create_request(org.omg.CORBA.Context ctx,
                                                String operation,
                                                org.omg.CORBA.NVList arg_list,
                                                org.omg.CORBA.NamedValue result) {
      return _get_delegate().create_request(this, ctx,operation,
                                            arg_list,result);
   }

   public org.omg.CORBA.Request _create_request(org.omg.CORBA.Context ctx,
                                                String operation,
                                                org.omg.CORBA.NVList arg_list,
                                                org.omg.CORBA.NamedValue result,
                                                org.omg.CORBA.ExceptionList exceptions,
                                                org.omg.CORBA.ContextList contexts) {
      return _get_delegate().create_request(this, ctx, operation, arg_list,
                                            result, exceptions, contexts);
   }

   public org.omg.CORBA.Policy _get_policy(int policy_type) {
      return _get_delegate().get_policy(this, policy_type);
   }

   public org.omg.CORBA.DomainManager[] _get_domain_managers() {
      return _get_delegate().get_domain_managers(this);
   }

   public org.omg.CORBA.Object _set_policy_override(
      org.omg.CORBA.Policy[] policies,
      org.omg.CORBA.SetOverrideType set_add) {
      return _get_delegate().set_policy_overrides(this, policies, set_add);
   }

   public org.omg.CORBA.Object _set_policy_overrides(
      org.omg.CORBA.Policy[] policies,
      org.omg.CORBA.SetOverrideType set_add) {
      return _get_delegate().set_policy_overrides(this, policies, set_add);
   }

   public org.omg.CORBA.ORB _orb() {
      return _get_delegate().orb(this);
   }

   public boolean _is_local() {
      return _get_delegate().is_local(this);
   }

   public ServantObject _servant_preinvoke(String operation,
                                           Class expectedType) {
      return _get_delegate().servant_preinvoke(this, operation,expectedType);
   }

   public void _servant_postinvoke(ServantObject servant) {
      _get_delegate().servant_postinvoke(this, servant);
   }

   public String toString() {
      if ( __delegate != null )
         return __delegate.toString(this);
      else
         return getClass().getName()+":no delegate set";
   }

   public int hashCode() {
      if ( __delegate != null )
         return __delegate.hashCode(this);
      else
         return System.identityHashCode(this);
   }

   public boolean equals(java.lang.Object obj) {
      if ( __delegate != null )
         return __delegate.equals(this, obj);
      else
         return (this==obj);
   }

   public org.omg.CORBA.Policy _get_client_policy( int type ) {
      return _get_delegate().get_client_policy( this, type ) ;
   }

   public org.omg.CORBA.Policy[] _get_policy_overrides( int[] types ) {
      return _get_delegate().get_policy_overrides( this, types ) ;
   }

   public boolean _validate_connection( org.omg.CORBA.PolicyListHolder
                                        inconsistent_policies ) {
      return _get_delegate().validate_connection( this,
                                                  inconsistent_policies ) ;
   }

   public org.omg.CORBA.Object _get_component() {
      return _get_delegate().get_component( this ) ;
   }

   public org.omg.CORBA.ORB _get_orb() {
      return _orb() ;
   }
}
