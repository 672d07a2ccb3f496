/*
 * Looks up one password in the JPS credential store by map name and key name and returns it as a
 * String, or null when the store holds no credential under that pair. The lookup runs inside
 * AccessController.doPrivileged, so this code's own permissions govern store access rather than
 * those of its callers. main prints the result for the first two arguments.
 */
package oracle.sysman.emas.model.iam.common;

import java.security.AccessController;
import java.security.PrivilegedExceptionAction;

import oracle.security.jps.JpsContext;
import oracle.security.jps.JpsContextFactory;
import oracle.security.jps.service.credstore.CredentialStore;
import oracle.security.jps.service.credstore.PasswordCredential;

public class GetCSFCredentials {

  public static void main(String[] args) throws Exception {
    // Needs at least two arguments; when no credential is found the text "null" is printed.
    System.out.print(getEMCredentials(args[0],args[1]));
  }

  @SuppressWarnings("oracle.jdeveloper.security.jps.SecurityInJavaApp")
  public static String getEMCredentials(final String mapName,final String keyName) throws Exception {
    String cred =
        (String)AccessController.doPrivileged(new PrivilegedExceptionAction() {
          @Override
          public Object run() throws Exception {
                try {

                    JpsContextFactory ctxFactory = JpsContextFactory.getContextFactory();
                    JpsContext ctx = ctxFactory.getContext();
                    CredentialStore cs = (CredentialStore)ctx.getServiceInstance( CredentialStore.class );

                    PasswordCredential cred = (PasswordCredential)cs.getCredential(mapName, keyName );
                    if (cred == null) {
                        return null;
                    }

                    return String.valueOf(cred.getPassword());
                } catch (Exception e) {
                    throw e;
                }
            }});

    return cred;
  }

}
