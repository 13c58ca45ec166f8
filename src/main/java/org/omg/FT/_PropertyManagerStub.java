/*
 * A client proxy for the FT PropertyManager that sets, reads and removes default, per-type and
 * per-group properties. On each call, _is_local chooses between two paths. The remote path
 * marshals arguments into a reply-expecting request, then _invoke sends it, the result is
 * unmarshalled, and the reply stream is released in finally. The local path fetches the colocated
 * servant with _servant_preinvoke, checked against _opsClass, and calls it directly, always
 * pairing that with _servant_postinvoke. A RemarshalException or an unusable local servant
 * restarts the whole method by recursion, and user exceptions arrive as ApplicationException and
 * are rebuilt by repository id.
 */
package org.omg.FT;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _PropertyManagerStub extends ObjectImpl implements PropertyManager {
   /**
    * The one repository id this stub reports through _ids().
    */
   static final String _ids_list[] = { "IDL:omg.org/FT/PropertyManager:1.0" };
   
   public String[] _ids() {
      // Returns the shared static array itself, so callers must treat it as read-only.
      return _ids_list;
   }

   /**
    * Sends the property sequence to become the defaults; InvalidProperty and UnsupportedProperty
    * come back from the server as ApplicationException and are rethrown as their own types.
    */
   public void set_default_properties(Property[] arg0) throws InvalidProperty, UnsupportedProperty {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            // A reply is expected even though nothing is returned, so the caller waits for it and
            // sees user and system exceptions.
            OutputStream _os = _request("set_default_properties", true);
            PropertiesHelper.write(_os, arg0);
            // The reply stream is kept only so finally can release it; a void reply has nothing to
            // read.
            _is = _invoke(_os);
         } catch (RemarshalException _rx) {
            // The ORB asks for the request to be sent again, for example after a location forward,
            // so the call repeats with the same arguments; each retry adds a stack frame.
            set_default_properties(arg0);
         } catch (ApplicationException _ax) {
            // The repository id picks which declared exception to unmarshal from the reply body;
            // an id matching none becomes a CORBA UNKNOWN system exception naming that id.
            String _id = _ax.getId();
            if (_id.equals(InvalidPropertyHelper.id())) {
               throw InvalidPropertyHelper.read(_ax.getInputStream());
            }
            if (_id.equals(UnsupportedPropertyHelper.id())) {
               throw UnsupportedPropertyHelper.read(_ax.getInputStream());
            }
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            // Runs on every exit, including after a recursive retry; _is is still null when
            // _invoke did not return.
            _releaseReply(_is);
         }
      } else {
         // Asks the ORB for the colocated servant as a PropertyManagerOperations; null means it
         // can't be used locally right now.
         ServantObject _so = _servant_preinvoke("set_default_properties", _opsClass);
         if (_so == null) {
            // The retry runs _is_local again, so it may now take the remote path; return stops
            // this frame from going on after the retried call.
            set_default_properties(arg0);
            return;
         }
         PropertyManagerOperations _localServant = (PropertyManagerOperations) _so.servant;

         try {
            _localServant.set_default_properties(arg0);
         } finally {
            // Runs even when the servant throws, so each preinvoke is matched by one postinvoke.
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * Declares no user exceptions, so any ApplicationException becomes UNKNOWN.
    */
   public Property[] get_default_properties() {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            // No arguments to marshal, so the request stream goes straight to _invoke.
            _is = _invoke(_request("get_default_properties", true));
            // Must be read before finally releases the reply stream.
            Property[] _arg_ret = PropertiesHelper.read(_is);
            return _arg_ret;
         } catch (RemarshalException _rx) {
            return get_default_properties();
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         ServantObject _so = _servant_preinvoke("get_default_properties", _opsClass);
         // A null ServantObject restarts the call and returns whatever the retry returns.
         if (_so == null) return get_default_properties();
         PropertyManagerOperations _localServant = (PropertyManagerOperations) _so.servant;

         try {
            return _localServant.get_default_properties();
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * Same flow as set_default_properties, under its own operation name and with the same two
    * mapped user exceptions.
    */
   public void remove_default_properties(Property[] arg0) throws InvalidProperty, UnsupportedProperty {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            OutputStream _os = _request("remove_default_properties", true);
            PropertiesHelper.write(_os, arg0);
            _is = _invoke(_os);
         } catch (RemarshalException _rx) {
            remove_default_properties(arg0);
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            if (_id.equals(InvalidPropertyHelper.id())) {
               throw InvalidPropertyHelper.read(_ax.getInputStream());
            }
            if (_id.equals(UnsupportedPropertyHelper.id())) {
               throw UnsupportedPropertyHelper.read(_ax.getInputStream());
            }
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         ServantObject _so = _servant_preinvoke("remove_default_properties", _opsClass);
         if (_so == null) {
            remove_default_properties(arg0);
            return;
         }
         PropertyManagerOperations _localServant = (PropertyManagerOperations) _so.servant;

         try {
            _localServant.remove_default_properties(arg0);
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * Marshals two arguments in declaration order, type id then properties; the receiver reads them
    * in that order, so swapping the writes would garble the request.
    */
   public void set_type_properties(String arg0, Property[] arg1) throws InvalidProperty, UnsupportedProperty {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            OutputStream _os = _request("set_type_properties", true);
            // Writes the String as the FT TypeId type.
            TypeIdHelper.write(_os, arg0);
            PropertiesHelper.write(_os, arg1);
            _is = _invoke(_os);
         } catch (RemarshalException _rx) {
            set_type_properties(arg0, arg1);
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            if (_id.equals(InvalidPropertyHelper.id())) {
               throw InvalidPropertyHelper.read(_ax.getInputStream());
            }
            if (_id.equals(UnsupportedPropertyHelper.id())) {
               throw UnsupportedPropertyHelper.read(_ax.getInputStream());
            }
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         ServantObject _so = _servant_preinvoke("set_type_properties", _opsClass);
         if (_so == null) {
            set_type_properties(arg0, arg1);
            return;
         }
         PropertyManagerOperations _localServant = (PropertyManagerOperations) _so.servant;

         try {
            _localServant.set_type_properties(arg0, arg1);
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * Sends one type id and reads back that type's property sequence; no user exceptions are
    * declared, so every ApplicationException becomes UNKNOWN.
    */
   public Property[] get_type_properties(String arg0) {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            OutputStream _os = _request("get_type_properties", true);
            TypeIdHelper.write(_os, arg0);
            _is = _invoke(_os);
            Property[] _arg_ret = PropertiesHelper.read(_is);
            return _arg_ret;
         } catch (RemarshalException _rx) {
            return get_type_properties(arg0);
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         ServantObject _so = _servant_preinvoke("get_type_properties", _opsClass);
         if (_so == null) return get_type_properties(arg0);
         PropertyManagerOperations _localServant = (PropertyManagerOperations) _so.servant;

         try {
            return _localServant.get_type_properties(arg0);
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * Mirrors set_type_properties with the remove operation name: type id first, then the
    * properties to remove.
    */
   public void remove_type_properties(String arg0, Property[] arg1) throws InvalidProperty, UnsupportedProperty {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            OutputStream _os = _request("remove_type_properties", true);
            TypeIdHelper.write(_os, arg0);
            PropertiesHelper.write(_os, arg1);
            _is = _invoke(_os);
         } catch (RemarshalException _rx) {
            remove_type_properties(arg0, arg1);
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            if (_id.equals(InvalidPropertyHelper.id())) {
               throw InvalidPropertyHelper.read(_ax.getInputStream());
            }
            if (_id.equals(UnsupportedPropertyHelper.id())) {
               throw UnsupportedPropertyHelper.read(_ax.getInputStream());
            }
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         ServantObject _so = _servant_preinvoke("remove_type_properties", _opsClass);
         if (_so == null) {
            remove_type_properties(arg0, arg1);
            return;
         }
         PropertyManagerOperations _localServant = (PropertyManagerOperations) _so.servant;

         try {
            _localServant.remove_type_properties(arg0, arg1);
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * Targets one object group, whose reference is marshalled with ObjectGroupHelper ahead of the
    * properties, and maps three user exceptions instead of two.
    */
   public void set_properties_dynamically(org.omg.CORBA.Object arg0, Property[] arg1) throws ObjectGroupNotFound,
            InvalidProperty, UnsupportedProperty {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            OutputStream _os = _request("set_properties_dynamically", true);
            ObjectGroupHelper.write(_os, arg0);
            PropertiesHelper.write(_os, arg1);
            _is = _invoke(_os);
         } catch (RemarshalException _rx) {
            set_properties_dynamically(arg0, arg1);
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            // ObjectGroupNotFound is tested first; since each id matches at most one helper, the
            // order of the tests does not change the result.
            if (_id.equals(ObjectGroupNotFoundHelper.id())) {
               throw ObjectGroupNotFoundHelper.read(_ax.getInputStream());
            }
            if (_id.equals(InvalidPropertyHelper.id())) {
               throw InvalidPropertyHelper.read(_ax.getInputStream());
            }
            if (_id.equals(UnsupportedPropertyHelper.id())) {
               throw UnsupportedPropertyHelper.read(_ax.getInputStream());
            }
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         ServantObject _so = _servant_preinvoke("set_properties_dynamically", _opsClass);
         if (_so == null) {
            set_properties_dynamically(arg0, arg1);
            return;
         }
         PropertyManagerOperations _localServant = (PropertyManagerOperations) _so.servant;

         try {
            _localServant.set_properties_dynamically(arg0, arg1);
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * Reads the properties of one object group; only ObjectGroupNotFound is mapped, and any other
    * user exception id becomes UNKNOWN.
    */
   public Property[] get_properties(org.omg.CORBA.Object arg0) throws ObjectGroupNotFound {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            OutputStream _os = _request("get_properties", true);
            ObjectGroupHelper.write(_os, arg0);
            _is = _invoke(_os);
            Property[] _arg_ret = PropertiesHelper.read(_is);
            return _arg_ret;
         } catch (RemarshalException _rx) {
            return get_properties(arg0);
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            if (_id.equals(ObjectGroupNotFoundHelper.id())) {
               throw ObjectGroupNotFoundHelper.read(_ax.getInputStream());
            }
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         ServantObject _so = _servant_preinvoke("get_properties", _opsClass);
         if (_so == null) return get_properties(arg0);
         PropertyManagerOperations _localServant = (PropertyManagerOperations) _so.servant;

         try {
            return _localServant.get_properties(arg0);
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * When the class initializes, propertyManagerOperationsClass is still null, so Class.forName
    * loads PropertyManagerOperations and stores it in both fields; this is the type
    * _servant_preinvoke checks servants against.
    */
   private static final Class _opsClass = (_PropertyManagerStub.propertyManagerOperationsClass == null
            ? (_PropertyManagerStub.propertyManagerOperationsClass = classForName("org.omg.FT.PropertyManagerOperations"))
            : _PropertyManagerStub.propertyManagerOperationsClass);
   /**
    * Has no initializer of its own, so the value assigned while _opsClass was being set up is
    * kept.
    */
   static Class propertyManagerOperationsClass;
   
   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException ex) {
         // Being an Error, it leaves the static initializer unwrapped, and the stub class then
         // fails to initialize rather than holding a null type.
         throw new NoClassDefFoundError(ex.getMessage());
      }
   }
}
