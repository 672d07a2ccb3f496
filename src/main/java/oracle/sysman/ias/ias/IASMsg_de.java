/*
 * Supplies the German display texts for an application-server management console: page titles,
 * table headers, button labels, confirmation prompts, progress notices and status and error
 * messages. When a caller asks `ResourceBundle.getBundle` for this bundle family with a German
 * locale, the class is found by its `_de` suffix and created through its no-argument constructor.
 * The inherited lookup then calls `getContents` to read the static key/value table and answers
 * `getString` or `getObject` calls from it. Keys missing here fall through to the parent bundle
 * chain, and if no bundle in the chain has the key a `MissingResourceException` is thrown. The
 * table is the only state, and it is shared by every instance.
 */
package oracle.sysman.ias.ias;

import java.util.ListResourceBundle;

/**
 * Adds no lookup logic of its own: `ListResourceBundle` does the key handling, and this subclass
 * only provides the data through `getContents`. Callers should refer to entries by key, never by
 * their position in the table. Many values hold `{0}`, `{1}`, `{2}` placeholders, so a caller must
 * substitute arguments before display; the text alone does not show what is inserted. For example,
 * `OBJECT_CREATED` with argument `OC4J_Home` produces "OC4J_Home wurde erstellt.". The `\n\n`
 * inside some prompts produces literal blank lines in the text returned to the caller.
 */
public class IASMsg_de extends ListResourceBundle
{

  /**
   * Each inner array is one pair: index 0 is the key and index 1 is the value.
   * `ListResourceBundle` expects every key to be a non-null `String`. Every value here is also a
   * `String`, so `getString` works for each key without a `ClassCastException`. The entry whose
   * key is a full English sentence maps to the empty string and is looked up like any other entry,
   * so keys listed after it are still found. Positional keys such as "5001" are plain strings and
   * take part in lookup the same way as named keys.
   */
  static final Object[][] contents =
  {
    {
      "ERROR_MSG_FORMAT", "{0}.  {1}"
    },
    {
      "CONCATENATE_FORMAT", "{0}, "
    },
    {
      "HEADER_TEXT", "{0}: {1}"
    },
    {
      "TITLE_TEXT", "Oracle Enterprise Manager - {0}"
    },
    {
      "5001", "{0}: {1}"
    },
    {
      "STOP_SERVER_BUTTON_TEXT", "Alle s&toppen"
    },
    {
      "STOP_SERVER_BUTTON_TIP", "Alle Komponenten von \"{0}\" stoppen"
    },
    {
      "START_SERVER_BUTTON_TEXT", "Alle &starten"
    },
    {
      "START_SERVER_BUTTON_TIP", "Alle Komponenten von \"{0}\" starten"
    },
    {
      "RESTART_SERVER_BUTTON_TEXT", "Alle &neu starten"
    },
    {
      "RESTART_SERVER_BUTTON_TIP", "Alle Komponenten von \"{0}\" neu starten"
    },
    {
      "5003", "Application Server"
    },
    {
      "GENERAL_TITLE", "Oracle Enterprise Manager"
    },
    {
      "PAGE_HDR_TEXT", "Application Server"
    },
    {
      "TARGETS_TABLE_SUMMARY",
      "In dieser Tabelle werden die Application Server auf diesem Host aufgef\u00FChrt."
    },
    {
      "COPY_RIGHT",
      "Copyright \u00A9 1996, 2002, Oracle Corporation.  All rights reserved. Alle Rechte vorbehalten."
    },
    {
      "PRIVACY_STATEMENT", "Datenschutzhinweis"
    },
    {
      "NAME_COL_TEXT", "Name"
    },
    {
      "STATUS_COL_TEXT", "Status"
    },
    {
      "STATUS_COMPONENT_UP", "Der Status der Komponente \"{0}\" ist hochgefahren."
    },
    {
      "STATUS_COMPONENT_DOWN", "Der Status der Komponente \"{0}\" ist heruntergefahren."
    },
    {
      "STATUS_COMPONENT_UNKNOWN", "Der Status der Komponente \"{0}\" ist unbekannt."
    },
    {
      "STATUS_INSTANCE_UP", "Der Status der Instanz \"{0}\" ist hochgefahren."
    },
    {
      "STATUS_INSTANCE_DOWN", "Der Status der Instanz \"{0}\" ist heruntergefahren."
    },
    {
      "STATUS_INSTANCE_UNKNOWN", "Der Status der Instanz \"{0}\" ist unbekannt."
    },
    {
      "STATUS_INSTANCE_PARTIAL_UP", "Der Status der Instanz \"{0}\" ist teilweise hochgefahren."
    },
    {
      "CPU_COL_TEXT", "CPU-Auslastung (%)"
    },
    {
      "MEMORY_COL_TEXT", "Speicherauslastung (MB)"
    },
    {
      "HOME_COL_TEXT", "Oracle-Standardverzeichnis"
    },
    {
      "FARM_COL_TEXT", "Farm"
    },
    {
      "USE_INFRA_TEXT", "Infrastructure verwenden"
    },
    {
      "CHANGE_PASSWORD", "Kennwort \u00E4ndern"
    },
    {
      "TYPE_COL_TEXT", "Typ"
    },
    {
      "ERR_TEXT", "Ein Fehler ist aufgetreten."
    },
    {
      "APPSERVERPAGE_TITLE", "Seite Application Server"
    },
    {
      "SELECT_COMPONENT_TIP", "Komponente ausw\u00E4hlen"
    },
    {
      "STARTTIME_COL_TEXT", "Startzeit"
    },
    {
      "RESPONSE_COL_TEXT", "Antwort (Sek.)"
    },
    {
      "LAST_REFRESHED", "Aktualisiert um {0}"
    },
    {
      "REFRESH_DATA_TEXT", "Daten aktualisieren"
    },
    {
      "ERR_REFRESH_REDIR_MISSING",
      "Daten wurden aktualisiert. URL f\u00FCr R\u00FCckkehr zur Seite konnte jedoch nicht gefunden werden. Browser leitet wieder an die Haupt-Anwendungsseite um."
    },
    {
      "GENERAL_TEXT", "Allgemein"
    },
    {
      "CURRENT_STATUS", "Status"
    },
    {
      "UP_TEXT", "Hochgefahren"
    },
    {
      "DOWN_TEXT", "Heruntergefahren"
    },
    {
      "UNKNOWN_TEXT", "Unbekannt"
    },
    {
      "PARTIAL_UP_TEXT", "Teilweise hochgefahren"
    },
    {
      "STATUS", "Status"
    },
    {
      "HOME", "Oracle-Standardverzeichnis"
    },
    {
      "FARM", "Farm"
    },
    {
      "CLUSTER", "Cluster"
    },
    {
      "SYS_COMPONENTS", "Systemkomponenten"
    },
    {
      "SYSCOMP_TABLE_HDR", "Komponente ausw\u00E4hlen und ..."
    },
    {
      "SYSCOMP_TABLE_SUMMARY",
      "Diese Tabelle enth\u00E4lt die Systemkomponenten des Application Servers."
    },
    {
      "CREATE_OC4J_BUTTON_TEXT", "OC4J-Instanz &erstellen"
    },
    {
      "ENABLE_DISABLE_COMP_BUTTON_TEXT", "Komponenten &aktivieren/deaktivieren"
    },
    {
      "ENABLED_COMPONENTS_TIP",
      "Diese Tabelle enth\u00E4lt nur die aktivierten Komponenten des Application Servers."
    },
    {
      "DISALLOW_DISABLING_OID_TIP",
      "Eine Komponentengruppe, die OID enth\u00E4lt, kann nicht deaktiviert werden, da sich dies negativ auf den Betrieb aller Oracle Application Server-Instanzen auswirken k\u00F6nnte, die mit diesem OID verkn\u00FCpft sind."
    },
    {
      "START_BUTTON_TEXT", "St&arten"
    },
    {
      "START_BUTTON_TIP", "Starten Sie die ausgew\u00E4hlten Komponenten"
    },
    {
      "STOP_TEXT", "Sto&ppen"
    },
    {
      "STOP_TIP", "Stoppen Sie die ausgew\u00E4hlten Komponenten"
    },
    {
      "RESTART_BUTTON_TEXT", "Neu starten"
    },
    {
      "RESTART_BUTTON_TIP", "Starten Sie die ausgew\u00E4hlten Komponenten neu"
    },
    {
      "DELETE_BUTTON_TEXT", "OC4J-Instanz &l\u00F6schen"
    },
    {
      "DELETE_BUTTON_TIP", "Ausgew\u00E4hlte OC4J-Instanzen l\u00F6schen"
    },
    {
      "PREFERENCES", "Voreinstellungen"
    },
    {
      "HELP", "Hilfe"
    },
    {
      "5004", "Oracle Enterprise Manager - {0}: {1}"
    },
    {
      "5005", "UNKNOWN"
    },
    {
      "APP_SERVER_TITLE", "Anwendungsserver"
    },
    {
      "HOST_TEXT", "Host"
    },
    {
      "OBJECT_CREATED", "{0} wurde erstellt."
    },
    {
      "OBJECT_DELETED", "{0} wurde gel\u00F6scht."
    },
    {
      "ADMINISTRATION_HEADER", "Administration"
    },
    {
      "USE_INFRA_LINK", "Infrastructure verwenden"
    },
    {
      "USE_INFRA_LINK_ADA", "Infrastructure verwenden"
    },
    {
      "CONFIG_COMP", "Komponente konfigurieren"
    },
    {
      "CONFIG_COMP_ADA", "Komponente konfi&gurieren"
    },
    {
      "CONFIG_SCHEMA", "Schema konfigurieren"
    },
    {
      "CONFIG_SCHEMA_ADA", "&Schema konfigurieren"
    },
    {
      "PROCESS_MANAGEMENT", "Prozessverwaltung"
    },
    {
      "PROCESS_MANAGEMENT_WARNING",
      "Die Richtigkeit von \u00C4nderungen, die Sie an der Datei opmn.xml vornehmen, wird nicht validiert. \u00DCberpr\u00FCfen Sie die \u00C4nderungen deshalb sorgf\u00E4ltig. M\u00F6glicherweise sollten Sie diese Datei sichern, bevor Sie fortfahren."
    },
    {
      "COMPONENT", "Komponente"
    },
    {
      "COMPONENT_ADA", "&Komponente"
    },
    {
      "DATABASE", "Datenbank"
    },
    {
      "DATABASE_ADA", "&Datenbank"
    },
    {
      "SCHEMA", "Schema"
    },
    {
      "SCHEMA_ADA", "&Schema"
    },
    {
      "INFRA_DB", "Infrastructure-Datenbank"
    },
    {
      "SELECT_SCHEMA", "Schema ausw\u00E4hlen und ..."
    },
    {
      "PASSWORD", "&Kennwort"
    },
    {
      "CONFIRM_PASSWORD", "Kennwort &best\u00E4tigen"
    },
    {
      "OLD_PASSWORD", "Altes Kennwort"
    },
    {
      "CHANGE_SCHEMA_PASSWORD", "Kennwort \u00E4ndern"
    },
    {
      "CHANGE_SCHEMA_PASSWORD_ADA", "&Kennwort \u00E4ndern"
    },
    {
      "CHANGE_SCHEMA", "Schema \u00E4ndern"
    },
    {
      "CHANGE_SCHEMA_ADA", "&Schema \u00E4ndern"
    },
    {
      "SSO_HOST", "Hostname"
    },
    {
      "SSO_HOST_ADA", "&Host-Name"
    },
    {
      "SSO_PORT", "Port"
    },
    {
      "SSO_PORT_ADA", "&Port"
    },
    {
      "INFRA_HOST", "Infrastructure-Host"
    },
    {
      "CONFIGURE", "Konfigurieren"
    },
    {
      "INFRA_INTRO", "Einf\u00FChrung"
    },
    {
      "INFRA_SSO", "Single Sign-On"
    },
    {
      "INFRA_OID", "Internet Directory"
    },
    {
      "INFRA_DB", "Metadaten-Repository"
    },
    {
      "INFRA_SUMMARY", "Zusammenfassung"
    },
    {
      "INFRA_INTRO_TITLE", "Infrastructure verwenden: Einf\u00FChrung"
    },
    {
      "INFRA_SSO_TITLE", "Infrastructure verwenden: Single Sign-On"
    },
    {
      "INFRA_OID_TITLE", "Infrastructure verwenden: Internet Directory"
    },
    {
      "INFRA_DB_TITLE", "Infrastructure verwenden: Metadaten-Repository"
    },
    {
      "INFRA_SUMMARY_TITLE", "Infrastructure verwenden: Zusammenfassung"
    },
    {
      "INFRA_INTRO_OVERVIEW",
      "Um Bestandteil eines Application Server-Clusters zu sein oder um eine Anwendung zu installieren, die Single Sign-On verwendet, muss diese Instanz mit einer Application Server Infrastructure verkn\u00FCpft sein. "
    },
    {
      "INFRA_INTRO_STEPS",
      "Die folgenden Informationen sind erforderlich, um diese Instanz mit einer Infrastructure zu verkn\u00FCpfen:"
    },
    {
      "INFRA_INTRO_STEP1", "-   Single Sign-On-Host-Name und Port"
    },
    {
      "INFRA_INTRO_STEP2",
      "-   Der privilegierte Benutzername und das Kennwort f\u00FCr das Oracle Internet Directory, das mit dem angegebenen Single Sign-On-Server verkn\u00FCpft ist"
    },
    {
      "INFRA_INTRO_STEP3", "-   Der Speicherort des Metadaten-Repositorys des Application Servers "
    },
    {
      "INFRA_SSO_TEXT",
      "Geben Sie den Host-Namen und die Port-Nummer f\u00FCr die bestehende Instanz eines Single Sign-On an, der mit dieser Installation benutzt werden soll. Wenn kein Single Sign-On installiert ist, m\u00FCssen Sie ihn mit der Infrastructure-Installation installieren, bevor Sie fortfahren."
    },
    {
      "INFRA_OID_TEXT",
      "Geben Sie einen Benutzernamen und ein Kennwort ein, damit Konfigurationsinformationen zu Oracle Internet Directory hinzugef\u00FCgt werden k\u00F6nnen. Dieser Benutzer muss Mitglied der Gruppe IASAdmins sein."
    },
    {
      "INFRA_OID_USERNAME", "Benutzername"
    },
    {
      "INFRA_OID_USERNAME_ADA", "&Benutzername"
    },
    {
      "INFRA_OID_PASSWORD", "&Kennwort"
    },
    {
      "INFRA_DB_TEXT",
      "Mehrere Metadaten-Repositorys wurden erkannt. W\u00E4hlen Sie das Repository, das f\u00FCr diese Instanz benutzt werden soll."
    },
    {
      "INFRA_DB_CHOICE", "&Metadaten-Repository"
    },
    {
      "CONFIG_COMP_TEXT",
      "W\u00E4hlen Sie die zu konfigurierende Komponente, und geben Sie das Admin-Kennwort f\u00FCr den Application Server ein."
    },
    {
      "CONFIG_SCHEMA_TEXT",
      "Die Schemas f\u00FCr alle Application Server-Komponenten sind standardm\u00E4\u00DFig in dem Metadaten-Repository gespeichert, das mit dieser Instanz verkn\u00FCpft ist. Diese Schemas werden mit dem Metadaten-Seed-Repository mit automatisch generierten Kennw\u00F6rtern bereitgestellt. Sie k\u00F6nnen ein Schema-Kennwort festlegen oder ein Schema mit einem schon vorhandenen Schema in einer anderen Datenbank referenzieren."
    },
    {
      "CONFIG_SCHEMA_SUMMARY",
      "In dieser Tabelle werden die Schemas und deren zugeh\u00F6rige Komponenten und Datenbanken aufgef\u00FChrt."
    },
    {
      "SCHEMA_TABLE_TEXT", "Schema ausw\u00E4hlen und ..."
    },
    {
      "CHANGE_INFRA_DB", "Metadaten-Repository \u00E4ndern"
    },
    {
      "CACHE_OBJECT_EXPIRED",
      "Die Anmeldung bei dieser Instanz ist abgelaufen. Starten Sie den Vorgang neu, indem Sie erneut auf den gew\u00FCnschten Link klicken."
    },
    {
      "CHANGE_INFRA_DB_TEXT",
      "W\u00E4hlen Sie ein anderes Metadaten-Repository f\u00FCr dieses Schema."
    },
    {
      "CHANGE_SCHEMA_PASSWORD_TEXT",
      "Geben Sie ein neues Kennwort f\u00FCr dieses Schema an, und best\u00E4tigen Sie es."
    },
    {
      "CHANGE_SCHEMA_PASSWORD_OVERRIDE_TEXT",
      "Geben Sie das richtige Kennwort f\u00FCr dieses Schema an, das au\u00DFerhalb des Metadaten-Repositorys gespeichert ist, und best\u00E4tigen Sie es. Beachten Sie, dass keine \u00C4nderung an der Datenbank vorgenommen wird. Sie m\u00FCssen das Kennwort in der Datenbank in einem separaten Vorgang \u00E4ndern. "
    },
    {
      "CONFIG_COMP_SUCCESS",
      "Die Komponente wurde erfolgreich konfiguriert."
    },
    {
      "CONFIG_COMP_FAILURE",
      "W\u00E4hrend der Konfiguration ist ein Fehler bei der Komponente aufgetreten. Beheben Sie auf dieser Seite und in den Fehler-Logs aufgef\u00FChrte Fehler, und wiederholen Sie den Vorgang."
    },
    {
      "CONFIG_COMP_AUTH_ERROR",
      "Authentifizierung des Administrations-Kennworts nicht erfolgreich. \u00DCberpr\u00FCfen und geben Sie das Kennwort erneut ein, und wiederholen Sie den Vorgang."
    },
    {
      "CONFIG_COMP_ERROR_INTRO",
      "Bei der Konfiguration der ausgew\u00E4hlten Komponente sind folgende Fehler aufgetreten."
    },
    {
      "CHANGE_SCHEMA_TEXT",
      "Geben Sie ein Schema in einer bestehenden Datenbank f\u00FCr dieses Schema an. Dieses Schema wird validiert, um sicherzustellen, dass es mit der Komponentenversion kompatibel ist, die f\u00FCr diese Instanz installiert ist. "
    },
    {
      "INFRA_ERROR_INTRO",
      "Korrigieren Sie den folgenden Fehler, und wiederholen Sie den Vorgang."
    },
    {
      "INFRA_SSO_ERROR",
      "Die Single Sign-On-Informationen k\u00F6nnen nicht validiert werden. Stellen Sie sicher, dass der Single Sign-On-Server verf\u00FCgbar ist."
    },
    {
      "INFRA_OID_ERROR",
      "Die Informationen zu Oracle Internet Directory k\u00F6nnen nicht validiert werden. Stellen Sie sicher, dass Oracle Internet Directory verf\u00FCgbar ist und die angegebenen Account-Informationen korrekt sind."
    },
    {
      "INFRA_SUCCESS",
      "Die Infrastruktur zur Benutzung mit dieser Application Server-Instanz wurde erfolgreich konfiguriert."
    },
    {
      "INFRA_FAILURE",
      "Die Infrastruktur f\u00FCr diese Application Server-Instanz konnte nicht konfiguriert werden. \u00DCberpr\u00FCfen Sie das Fehler-Log auf m\u00F6gliche Fehlerursachen."
    },
    {
      "CHANGE_PASSWORD_FAILURE",
      "Das Kennwort konnte nicht ge\u00E4ndert werden. \u00DCberpr\u00FCfen Sie das Fehler-Log auf m\u00F6gliche Fehlerursachen."
    },
    {
      "CHANGE_PASSWORD_SUCCESS", "Kennwort erfolgreich aktualisiert."
    },
    {
      "CHANGE_PASSWORD_ERROR_INTRO",
      "Korrigieren Sie den folgenden Fehler, und wiederholen Sie den Vorgang."
    },
    {
      "INVALID_CONFIRM_PASSWORD",
      "Geben Sie das Kennwort erneut ein, um es zu best\u00E4tigen."
    },
    {
      "CHANGE_PASSWORD_CONFIRM_ERROR",
      "Das Kennwort und das best\u00E4tigte Kennwort sind nicht identisch. Geben Sie das richtige Kennwort erneut ein."
    },
    {
      "CHANGE_SCHEMA_FAILURE",
      "Das Schema konnte nicht ge\u00E4ndert werden. \u00DCberpr\u00FCfen Sie das Fehler-Log auf m\u00F6gliche Fehlerursachen."
    },
    {
      "CHANGE_SCHEMA_SUCCESS", "Schema erfolgreich aktualisiert."
    },
    {
      "CPU_USAGE_STATUS", "CPU-Auslastung"
    },
    {
      "CPU_USAGE_TIP", "Diagramm CPU-Auslastung"
    },
    {
      "MEM_USAGE_STATUS", "Speicherauslastung"
    },
    {
      "MEM_USAGE_TIP", "Diagramm Speicherauslastung"
    },
    {
      "CATEGORY_STATUS", "Kategorie"
    },
    {
      "PERCENTAGE_STATUS", "Prozentsatz"
    },
    {
      "CPU_CHART_NA_STATUS",
      "Die zugrunde liegenden Daten f\u00FCr das Diagramm CPU-Auslastung sind nicht verf\u00FCgbar."
    },
    {
      "MEM_CHART_NA_STATUS",
      "Die zugrunde liegenden Daten f\u00FCr das Diagramm Speicherauslastung sind nicht verf\u00FCgbar."
    },
    {
      "COMPONENT_STATUS", "{0} ({1}%)"
    },
    {
      "IDLE_STATUS", "Leerlauf ({0}%)"
    },
    {
      "OTHER_STATUS", "Andere ({0}%)"
    },
    {
      "COMPONENT_MEMORY", "{0} ({1}% {2}MB)"
    },
    {
      "FREE_MEMORY", "Frei ({0}% {1} MB)"
    },
    {
      "OTHER_MEMORY", "Andere ({0}% {1}MB)"
    },
    {
      "CREATE_OC4J_INSTANCE_PAGE_TITLE",
      "Oracle Enterprise Manager - OC4J-Instanz erstellen"
    },
    {
      "CREATE_OC4J_INSTANCE_PAGE_HEADER", "OC4J-Instanz erstellen"
    },
    {
      "CREATE_OC4J_INSTANCE_PAGE_TIP",
      "Das Erstellen der OC4J-Instanz kann etwas l\u00E4nger dauern, je nach Konfiguration des Clusters \"{0}\"."
    },
    {
      "CREATE_OC4J_INSTANCE_PAGE_PROMPT",
      "Geben Sie den Namen der zu erstellenden OC4J-Instanz ein."
    },
    {
      "CREATE_OC4J_INSTANCE_PAGE_LABEL", "OC4J-Instanzname"
    },
    {
      "CREATE_OC4J_INSTANCE_PAGE_CREATE_BTN", "E&rstellen"
    },
    {
      "CREATE_OC4J_INSTANCE_PAGE_CANCEL_BTN", "&Abbrechen"
    },
    {
      "STATUS_OC4J_INSTANCE_CREATED", "OC4J-Instanz \"{0}\" wurde erstellt."
    },
    {
      "PROCESSING_CREATE_OC4J_INSTANCE",
      "Verarbeitung: OC4J-Instanz erstellen"
    },
    {
      "PROCESSING_CREATE_OC4J_INSTANCE_MAIN_MSG",
      "OC4J-Instanz \"{0}\" wird gerade erstellt."
    },
    {
      "PROCESSING_CREATE_OC4J_INSTANCE_STATUS_MSG",
      "Erstellen von OC4J-Instanz erfolgt."
    },
    {
      "PROCESSING_IN_CLUSTER_SECOND_MSG",
      "Dieser Vorgang kann etwas l\u00E4nger dauern, je nach Konfiguration des Clusters \"{0}\"."
    },
    {
      "STATUS_OC4J_INSTANCE_DELETED", "OC4J-Instanz \"{0}\" wurde gel\u00F6scht."
    },
    {
      "STATUS_OC4J_INSTANCES_DELETED",
      "Die folgenden OC4J-Instanzen wurden gel\u00F6scht:\n\n{0}"
    },
    {
      "STATUS_OC4J_INSTANCES_NOT_DELETED",
      "Die folgenden OC4J-Instanzen wurden nicht gel\u00F6scht:\n\n{0}"
    },
    {
      "PROCESSING_DELETE_OC4J_INSTANCE",
      "Verarbeitung: OC4J-Instanz l\u00F6schen"
    },
    {
      "PROCESSING_DELETE_OC4J_INSTANCE_MAIN_MSG",
      "Die ausgew\u00E4hlten OC4J-Instanzen werden gel\u00F6scht."
    },
    {
      "PROCESSING_DELETE_OC4J_INSTANCE_STATUS_MSG",
      "L\u00F6schen von OC4J-Instanz erfolgt."
    },
    {
      "ERR_EMPTY_OC4J_INSTANCE_NAME", "Der OC4J Instanzname ist erforderlich."
    },
    {
      "ERR_EMPTY_OC4J_INSTANCE_NAME_HEADER",
      "Leerer OC4J Instanzname"
    },
    {
      "OC4J_CONFIRM_APP_DELETE",
      "Sie haben beschlossen, die J2EE-Anwendung \"{0}\" zu entfernen.\n\nM\u00F6chten Sie fortfahren?"
    },
    {
      "OC4J_CONFIRM_APP_DELETE_IN_CLUSTER",
      "Sie haben beschlossen, die J2EE-Anwendung \"{0}\" zu entfernen. Dieser Vorgang kann einige Minuten dauern, je nach Cluster-Konfiguration.\n\nM\u00F6chten Sie fortfahren?"
    },
    {
      "OC4J_CONFIRM_RESOURCE_ADAPTER_DELETE",
      "Sie haben beschlossen, den Ressourcenadapter \"{0}\" zu entfernen.\n\nM\u00F6chten Sie fortfahren?"
    },
    {
      "OC4J_CONFIRM_RESOURCE_ADAPTER_DELETE_IN_CLUSTER",
      "Sie haben beschlossen, den Ressourcenadapter \"{0}\" zu entfernen. Dieser Vorgang kann einige Minuten dauern, je nach Cluster-Konfiguration. \n\nM\u00F6chten Sie fortfahren?"
    },
    {
      "INTERNAL_ERROR", "Interner Fehler"
    },
    {
      "ERROR", "Fehler"
    },
    {
      "WARNING", "Warnung"
    },
    {
      "CONFIRMATION", "Best\u00E4tigung"
    },
    {
      "BACK", "Zur\u00FCck"
    },
    {
      "OK", "OK"
    },
    {
      "ERROR_REVERT", "Bei der Wiederherstellung der \u00C4nderungen ist ein Fehler aufgetreten."
    },
    {
      "ERROR_APPLY", "Bei der Anwendung der \u00C4nderungen ist ein Fehler aufgetreten."
    },
    {
      "ERROR_LOAD", "Beim Laden der Seite ist ein Fehler aufgetreten."
    },
    {
      "CONFIRM_YES_NO_TITLE", "Best\u00E4tigung"
    },
    {
      "CONFIRM_YES_NO_HEADER", "Warnung"
    },
    {
      "CONFIRM_YES_NO_BTN_YES", "Ja"
    },
    {
      "CONFIRM_YES_NO_BTN_NO", "Nein"
    },
    {
      "REMOVE_INSTANCE_FROM_CLUSTER_PROMPT",
      "Sie haben beschlossen, die Instanz \"{0}\" aus dem Cluster zu entfernen. Beachten Sie, dass Komponenten in der Instanz gestoppt und nicht wieder gestartet werden, wenn die Instanz entfernt wird. Dieser Vorgang kann etwas l\u00E4nger dauern, je nach Cluster-Konfiguration. \n\nM\u00F6chten Sie fortfahren?"
    },
    {
      "DELETE_OC4J_INSTANCE_PROMPT",
      "Sie haben beschlossen, die OC4J-Instanz \"{0}\" zu entfernen. Beachten Sie, dass dadurch alle Anwendungen entfernt werden, die in dieser Instanz bereitgestellt wurden. \n\nM\u00F6chten Sie fortfahren?"
    },
    {
      "DELETE_OC4J_INSTANCE_IN_CLUSTER_PROMPT",
      "Sie haben beschlossen, die OC4J-Instanz \"{0}\" zu entfernen. Beachten Sie, dass dadurch alle Anwendungen entfernt werden, die in dieser Instanz bereitgestellt wurden. Dieser Vorgang kann etwas l\u00E4nger dauern, je nach Konfiguration des Clusters. \n\nM\u00F6chten Sie fortfahren?"
    },
    {
      "DELETE_OC4J_INSTANCES_PROMPT",
      "Sie haben beschlossen, die folgenden OC4J-Instanzen zu l\u00F6schen. Beachten Sie, dass dadurch alle Anwendungen entfernt werden, die f\u00FCr diese Instanzen bereitgestellt waren. \n\n{0}\n\nM\u00F6chten Sie fortfahren?"
    },
    {
      "DELETE_OC4J_INSTANCES_IN_CLUSTER_PROMPT",
      "Sie haben beschlossen, die folgenden OC4J-Instanzen zu l\u00F6schen. Beachten Sie, dass dadurch alle Anwendungen entfernt werden, die f\u00FCr diese Instanzen bereitgestellt waren. Dieser Vorgang kann etwas l\u00E4nger dauern, je nach Konfiguration des Clusters.\n\n{0}\n\nM\u00F6chten Sie fortfahren?"
    },
    {
      "DELETE_ONLY_OC4J_COMPONENTS", "Nur OC4J-Instanzen k\u00F6nnen gel\u00F6scht werden."
    },
    {
      "CANT_DELETE_DEFAULT_OC4J_COMPONENT",
      "Die OC4J-Standardinstanz kann nicht gel\u00F6scht werden."
    },
    {
      "CANT_DELETE_RUNNING_OC4J_COMPONENT",
      "Die OC4J-Instanz wird gerade ausgef\u00FChrt. Sie muss gestoppt werden, bevor sie gel\u00F6scht werden kann."
    },
    {
      "METRIC_NOT_AVAILABLE", "Nicht verf\u00FCgbar"
    },
    {
      "METRIC_NOT_YET", "Noch nicht verf\u00FCgbar"
    },
    {
      "METRIC_NOT_APPLICABLE", "N/V"
    },
    {
      "NO_ERR_MSG", "Keine Fehlermeldung angegeben"
    },
    {
      "CLUSTER_CONF_INSTR",
      "Diese \u00C4nderungen sind in den Enterprise Manager-Seiten f\u00FCr die anderen Instanzen in dem Cluster m\u00F6glicherweise nicht sichtbar, weil Enterprise Manager Konfigurationsattribute cacht. Um diese \u00C4nderungen sichtbar zu machen, klicken Sie auf das Symbol Daten aktualisieren neben dem Zeitstempel auf einer Seite f\u00FCr jede Instanz in dem Cluster."
    },
    {
      "IASMETRICRESULT_PUNT_ERR",
      "Unbekannter Fehler beim Abruf von \u00DCberwachungsdaten."
    },
    {
      "ERR_UNKNOWN_INSTANCE",
      "Interner Fehler beim Abruf von \u00DCberwachungsdaten f\u00FCr Ziel {1} vom Typ {0}."
    },
    {
      "ERR_MISSING_HOST_PARAM_FOR_INSTANCE",
      "In dem Eintrag der Datei targets.xml f\u00FCr Ziel {1} vom Typ {0} wird der verkn\u00FCpfte Host nicht mit einer g\u00FCltigen Eigenschaft \"{2}\" angegeben."
    },
    {
      "ERR_NO_HOST_INSTANCE",
      "Die Datei targets.xml enth\u00E4lt keinen Eintrag f\u00FCr den Host \"{2}\", wie im Eintrag {1} vom Typ {0} angegeben."
    },
    {
      "REVERT_BUTTON_RA_TPL", "&Wiederherstellen"
    },
    {
      "APPLY_BUTTON_RA_TPL", "&Anwenden"
    },
    {
      "RELATED_LINKS_RL_TPL", "Zugeh\u00F6rige Links"
    },
    {
      "RELATED_LINKS", "Zugeh\u00F6rige Links"
    },
    {
      "INFRA_DB_UNAVAILABLE",
      "Infrastructure-Datenbank ist nicht verf\u00FCgbar"
    },
    {
      "DCM_INIT_FAILED",
      "DCM-Initialisierung bei Oracle-Standardverzeichnis {0} nicht erfolgreich."
    },
    {
      "REPOSITORY_UNAVAILABLE", "Repository ist nicht verf\u00FCgbar"
    },
    {
      "REPOSITORY_TYPE", "Repository-Typ"
    },
    {
      "REPOSITORY_TYPE_DATABASE", "Datenbank"
    },
    {
      "REPOSITORY_TYPE_FILE", "Datei"
    },
    {
      "LAST_CHANCE_PUNT_ERROR",
      "Seite kann aktuell nicht angezeigt werden."
    },
    {
      "COMMEXCEPTION_MSG",
      "Beim Abruf von \u00DCberwachungsdaten ist ein Kommunikationsproblem aufgetreten. Hier kann es sich um ein vor\u00FCbergehendes Netzwerkproblem handeln."
    },
    {
      "COMM_ERROR",
      "Bei der Verbindungsaufnahme mit dem Agent ist ein Kommunikationsproblem aufgetreten. Hier kann es sich um ein vor\u00FCbergehendes Netzwerkproblem handeln."
    },
    {
      "METRICGETEXCEPTION_MSG",
      "Beim Abruf von \u00DCberwachungsdaten ist ein Problem aufgetreten. Hier kann es sich um ein vor\u00FCbergehendes Problem handeln."
    },
    {
      "NOSUCHMETRICEXCEPTION_MSG",
      "Beim Abruf von \u00DCberwachungsinformationen ist ein interner Fehler aufgetreten."
    },
    {
      "NOSUCHTARGETEXCEPTION_MSG",
      "Ziel konnte nicht gefunden werden. Dies weist wahrscheinlich auf ein veraltetes Lesezeichen oder ein Konfigurationsproblem hin,"
    },
    {
      "NO_ORACLE_HOME_EXCEPTION_MSG",
      "Oracle-Standardverzeichnis konnte in targets.xml f\u00FCr {0} nicht gefunden werden"
    },
    {
      "OUT_OF_MEMORY_ERR_MSG", "Datei zu gro\u00DF zur Anzeige."
    },
    {
      "ERROR_NO_COMPONENTS_SELECTED",
      "Keine Komponenten wurden ausgew\u00E4hlt."
    },
    {
      "COMPONENT_BULLET", "-&nbsp;&nbsp;&nbsp;&nbsp;"
    },
    {
      "OBJECT_MULTI_STOP_OK",
      "Sie haben beschlossen, die folgenden Komponenten zu stoppen:\n\n{0}\n\nM\u00F6chten Sie fortfahren?"
    },
    {
      "OBJECT_MULTI_RESTART_OK",
      "Sie haben beschlossen, die folgenden Komponenten neu zu starten:\n\n{0}\n\nM\u00F6chten Sie fortfahren?"
    },
    {
      "OBJECTS_STARTED",
      "Die folgenden Komponenten wurden gestartet:\n\n{0}"
    },
    {
      "OBJECTS_NOT_STARTED",
      "Die folgenden Komponenten wurden nicht gestartet:\n\n{0}"
    },
    {
      "OBJECT_ALREADY_UP",
      "Die Komponente wurde nicht gestartet, weil sie schon hochgefahren ist."
    },
    {
      "OBJECT_RESTART_OK",
      "Sie haben beschlossen, Komponente \"{0}\" neu zu starten.\n\nM\u00F6chten Sie fortfahren?"
    },
    {
      "OBJECTS_RESTARTED",
      "Die folgenden Komponenten wurden neu gestartet:\n\n{0}"
    },
    {
      "OBJECTS_NOT_RESTARTED",
      "Die folgenden Komponenten wurden nicht neu gestartet:\n\n{0}"
    },
    {
      "OBJECT_STOP_OK",
      "Sie haben beschlossen, Komponente \"{0}\" zu stoppen.\n\nM\u00F6chten Sie fortfahren?"
    },
    {
      "APPSERVER_STOP_OK",
      "Sie haben beschlossen, \"{0}\" zu stoppen. Beachten Sie, dass dadurch alle Komponenten gestoppt werden, die auf dem Application Server ausgef\u00FChrt werden.\n\nM\u00F6chten Sie fortfahren?"
    },
    {
      "INSTANCE_RESTART_OK",
      "Sie haben beschlossen, Instanz \"{0}\" neu zu starten. Beachten Sie, dass nur Komponenten, die schon gestartet sind, neu gestartet werden. Komponenten, die heruntergefahren sind, bleiben heruntergefahren.\n\nM\u00F6chten Sie fortfahren?"
    },
    {
      "CLUSTER_RESTART_OK",
      "Sie haben beschlossen, Cluster \"{0}\" neu zu starten. Beachten Sie, dass nur Komponenten, die schon gestartet sind, neu gestartet werden. Komponenten, die heruntergefahren sind, bleiben heruntergefahren.\n\nM\u00F6chten Sie fortfahren?"
    },
    {
      "INSTANCE_STOP_OK",
      "Sie haben beschlossen, Instanz \"{0}\" zu stoppen.\n\nM\u00F6chten Sie fortfahren?"
    },
    {
      "CLUSTER_STOP_OK",
      "Sie haben beschlossen, Cluster \"{0}\" zu stoppen.\n\nM\u00F6chten Sie fortfahren?"
    },
    {
      "OBJECTS_STOPPED",
      "Die folgenden Komponenten wurden gestoppt:\n\n{0}"
    },
    {
      "OBJECTS_NOT_STOPPED",
      "Die folgenden Komponenten wurden nicht gestoppt:\n\n{0}"
    },
    {
      "OBJECT_ALREADY_DOWN",
      "Die Komponente wurde nicht gestoppt, weil sie schon heruntergefahren ist."
    },
    {
      "COMPONENT_INLINE_MSG_SEP", ", "
    },
    {
      "COMPONENT_INLINE_MSG_DISC",
      "Beachten Sie, dass der Status bei einigen der ausgew\u00E4hlten Komponenten m\u00F6glicherweise erst richtig angezeigt wird, wenn Sie auf Aktualisieren klicken."
    },
    {
      "LOG_EXPLAIN_LABEL",
      "Dies sind die letzten {0} Zeilen von {1}."
    },
    {
      "BROWSER_VERSION_WARNING",
      "Ihr Browser oder das Betriebssystem ist keine unterst\u00FCtzte Client-Konfiguration f\u00FCr diese Version von Enterprise Manager. Wenn Sie Enterprise Manager mit Ihrer aktuellen Client-Konfiguration verwenden, kann dies zu einer falschen Anzeige von Daten oder zu falschen Updates der Konfigurationseinstellungen kommen. In den Versionshinweisen finden Sie Informationen \u00FCber unterst\u00FCtzte Client-Konfigurationen. "
    },
    {
      "ERR_EMPTY_CONFIG_FILE",
      "Diese \u00C4nderung wird nicht angewendet, weil sie den Inhalt dieser Konfigurationsdatei entfernt. Dieser Vorgang wird von Enterprise Manager nicht unterst\u00FCtzt und ist wahrscheinlich wegen einer Einschr\u00E4nkung Ihres Browsers aufgetreten. Nehmen Sie die erforderlichen \u00C4nderungen an der Datei \u00FCber die Befehlszeile vor. "
    },
    {
      "Bogus final entry without a trailing comma to make merges easier", ""
    },
    {
      "DISCOVER_APPSERVER_HEADER",
      "Application Server erkennen: Ergebnisse"
    },
    {
      "DIS_HELP",
      "Die folgenden Ziele wurden erfolgreich von dem Agent erkannt. Wenn Sie auf OK klicken, werden alle Oracle Application Server-Ziele und deren zugeh\u00F6rigen Ziele automatisch zur \u00DCberwachung hinzugef\u00FCgt."
    },
    {
      "DIS_HEAD", "Ziele suchen: Ergebnisse"
    },
    {
      "MODIFY_OK", "Konfigurations\u00E4nderungen wurden gespeichert."
    },
    {
      "ADD_OK", "Ziel {0} ({1}) wurde hinzugef\u00FCgt."
    },
    {
      "ENABLE_DISABLE_COMP_PAGE_TITLE",
      "Oracle Enterprise Manager: Komponenten aktivieren/deaktivieren"
    },
    {
      "ENABLE_DISABLE_COMP_PAGE_HEADER",
      "Komponenten aktivieren/deaktivieren"
    },
    {
      "ENABLE_DISABLE_COMP_TIP",
      "Komponenten werden gemeinsam aktiviert oder deaktiviert, wenn sie in demselben Prozess ausgef\u00FChrt werden oder eine andere interne Laufzeit-Dependency haben. Deaktivierte Komponenten werden nicht in der Tabelle mit Systemkomponenten in der Application Server Homepage angezeigt und werden nicht gestartet, wenn der Application Server gestartet wird."
    },
    {
      "ENABLE_DISABLE_SELECT_COMP_TIP",
      "W\u00E4hlen Sie die Komponenten, die aktiviert werden sollen."
    },
    {
      "COMPONENT_SETS_TABLE_SUMMARY",
      "In dieser Tabelle werden Komponentengruppen angezeigt, die aktiviert/deaktiviert werden k\u00F6nnen."
    },
    {
      "COMPONENT_SETS_TABLE_ALT_TEXT",
      "Es sind keine Komponentengruppen vorhanden, die aktiviert/deaktiviert werden k\u00F6nnen."
    },
    {
      "COMP_SET_COL_HEADER", "Komponentengruppe"
    },
    {
      "CANCEL_BUTTON", "&Abbrechen"
    },
    {
      "OK_BUTTON", "&OK"
    },
    {
      "TARGETS_CHANGED_ERROR",
      "Die Komponentenliste wurde ge\u00E4ndert seit diese Seite das erste Mal geladen wurde. Die Seite wird mit den neuesten Daten aktualisiert. Wenden Sie Ihre \u00C4nderungen erneut an."
    },
    {
      "APP_GET_METRIC_ERROR",
      "Status- und Metrikinformationen f\u00FCr die folgenden Ziele k\u00F6nnen nicht abgerufen werden: {0}."
    },
    {
      "CONFIG_FILE_APPLY_CONFIRMATION",
      "\u00C4nderungen wurden f\u00FCr {0} angewendet."
    },
    {
      "SHORT_FILE_HDR_TEXT", "{0} anzeigen"
    },
    {
      "CF_PAGE_TITLE_TEXT", "Oracle Enterprise Manager - {0} bearbeiten"
    },
    {
      "CONFIG_FILE_LOCATION",
      "Prozessverwaltung erfolgt durch Bearbeiten der Konfigurationsdatei opmn.xml. Weitere Informationen \u00FCber den Inhalt dieser Datei finden Sie in der Hilfe in: {0}"
    },
    {
      "CONFIGURESCHEMA_NO_SUCH_SCHEMA", "Kein derartiges Schema in Map"
    },
    {
      "PORTS", "Ports"
    },
    {
      "INFRASTRUCTURE", "Infrastruktur"
    },
    {
      "DISABLING_RUNNING_TARGETS",
      "Einige Komponentengruppen, die deaktiviert werden sollten, werden aktuell ausgef\u00FChrt. Wenn sie deaktiviert werden, werden diese Komponentengruppen gestoppt. Mit Aktivieren/Deaktivieren fortfahren?"
    },
    {
      "ERRORS_STOPPING_COMPONENTS",
      "Nicht alle Komponenten wurden gestoppt."
    },
    {
      "ERRORS_WHILE_STOPPING_COMPONENTS",
      "Das Aktivieren/Deaktivieren von Komponenten war erfolgreich. Bei dem Versuch, einige der Komponenten zu stoppen, die ausgef\u00FChrt wurden, ist jedoch ein Fehler aufgetreten."
    },
    {
      "ERROR_ENABLE_DISABLE",
      "Beim Aktivieren/Deaktivieren von Komponenten ist ein Fehler aufgetreten."
    },
    {
      "ERRORS_UPDATING_OPMN_XML",
      "Deshalb ist f\u00FCr einige Komponenten in opmn.xml m\u00F6glicherweise nicht das richtige Statusattribut festgelegt."
    },
    {
      "ERRORS_SAVING_ENABLE_STATE",
      "Der Fehler ist aufgetreten, als der Aktivieren-/Deaktivieren-Status f\u00FCr ein Ziel gespeichert wurde. Deshalb ist m\u00F6glicherweise f\u00FCr einige Komponenten in targets.xml nicht der richtige Status festgelegt. "
    },
    {
      "ERROR_WHILE_RELOADING",
      "Der Fehler ist aufgetreten als die Zielliste erneut in den Agent geladen wurde."
    },
    {
      "NO_ORACLE_HOME_PROP_FOUND",
      "Eigenschaft ORACLE_HOME konnte nicht gefunden werden."
    },
    {
      "CONFIG_EDIT_WARNING",
      "Tippfehler im Inhalt einer Konfigurationsdatei k\u00F6nnen verhindern, dass der Server neu gestartet wird."
    },
    {
      "REDISCOVERY_NO_TARGET_MSG",
      "Alle Application Server-Ziele wurden schon zur \u00DCberwachung hinzugef\u00FCgt. Es sind keine hinzuzuf\u00FCgenden Ziele vorhanden."
    },
    {
      "PORT_RANGE", "Empfohlener Port-Bereich"
    },
    {
      "ALL_PORTS", "Alle Ports"
    },
    {
      "CORE_COMPONENT_PORTS", "Core-Komponenten-Ports"
    },
    {
      "PORT_IN_USE", "Verwendeter Port"
    },
    {
      "PORTS_INTRO",
      "Die Spalte Port benutzt ist leer, wenn der Port nicht definiert ist oder die Komponente nicht ausgef\u00FChrt wird. Die Spalte Konfigurieren enth\u00E4lt ein Symbol, wenn Sie den Port mit Enterprise Manager konfigurieren k\u00F6nnen. Sonst wird auf die Hilfe verwiesen."
    },
    {
      "PORTS_INTRO_2",
      "Die Spalte Port benutzt ist leer, wenn der Port nicht definiert ist oder die Komponente nicht ausgef\u00FChrt wird. Die Spalte Konfigurieren enth\u00E4lt ein Symbol, wenn Sie den Port mit Enterprise Manager konfigurieren k\u00F6nnen. Sonst wird auf die Dokumentation zu der Komponente verwiesen. Unabh\u00E4ngig davon, wie Sie die Ports \u00E4ndern, m\u00FCssen Sie Port-Abh\u00E4ngigkeiten ber\u00FCcksichtigen, bevor Sie einen Port-Wert \u00E4ndern. Weitere Informationen:"
    },
    {
      "ABOUT_PORT_DEPENDENCE", "Info Oracle Application Server Port-Abh\u00E4ngigkeiten"
    },
    {
      "J2EE_APPS_ALT_TEXT", "Keine J2EE-Anwendungen gefunden"
    },
    {
      "J2EE_APPS_OC4J_INST_COL", "OC4J-Instanz"
    },
    {
      "J2EE_APPS_SUMMARY",
      "In dieser Tabelle werden alle J2EE-Anwendungen, zusammen mit der zugeh\u00F6rigen OC4J-Instanz, f\u00FCr diese Oracle Application Server Instanz aufgef\u00FChrt. "
    },
    {
      "J2EE_APPS_TAB", "J2EE-Anwendungen"
    },
    {
      "SYS_COMP_TABLE_TIP",
      "Diese Tabelle enth\u00E4lt nur die aktivierten Komponenten des Application Servers. Nur Komponenten, bei denen das Kontrollk\u00E4stchen ausgew\u00E4hlt ist, k\u00F6nnen gestartet oder gestoppt werden."
    },
    {
      "SYS_COMP_TABLE_TIP_IN_CLUSTER",
      "Nur Komponenten, deren Kontrollk\u00E4stchen ausgew\u00E4hlt ist, k\u00F6nnen gestartet oder gestoppt werden."
    },
    {
      "ENABLED_COMPONENTS", "Aktivierte Komponenten"
    },
    {
      "DISABLED_COMPONENTS", "Deaktivierte Komponenten"
    },
    {
      "ENABLE_DISABLE_SHUTTLE_TIP",
      "Um eine Komponente zu aktivieren, verschieben Sie sie in Aktivierte Komponenten. Um eine Komponente zu deaktivieren, verschieben Sie sie in Deaktivierte Komponenten."
    },
    {
      "PASSWORD_COL_TEXT", "Kennwort f\u00FCr ias_admin-Account"
    },
    {
      "MANAGEMENT_COMPONENT_NAME", "Management"
    },
    {
      "EDIT_CONFIG_FILE_WITH_APPS_WARNING",
      "Die Konfigurationsdatei darf nicht bearbeitet werden, weil sich die Application Server-Instanz in einer Oracle E-Business Suite-Umgebung befindet."
    },
    {
      "ADMIN_INFO_HEADER", "Administration"
    },
    {
      "ADMIN_INFO_TEXT",
      "Um Administrationseigenschaften zu \u00E4ndern, folgen Sie dem Link Verwalten in dem Abschnitt Zugeh\u00F6rige Links des Registers Home."
    },
    {
      "ADMIN_INFO_IAS_TEXT",
      "Um Administrationsaufgaben auf dieser Application Server-Instanz auszuf\u00FChren (z.B. um einen Port-Wert zu \u00E4ndern oder eine J2EE-Anwendung bereitzustellen), klicken Sie auf den Verwalten-Link in dem Abschnitt Zugeh\u00F6rige Links."
    },
    {
      "ADMIN_INFO_OC4J_TEXT",
      "Um Administrationsaufgaben auf dieser OC4J-Instanz auszuf\u00FChren (z.B. um Datenquellen zu konfigurieren oder J2EE-Anwendungen bereitzustellen), klicken Sie auf den Verwalten-Link in dem Abschnitt Zugeh\u00F6rige Links."
    },
    {
      "ADMIN_INFO_OHS_TEXT",
      "Um Administrationsaufgaben auf diesem Oracle HTTP Server auszuf\u00FChren (z.B. um den Wert des Listening-Ports zu \u00E4ndern), klicken Sie auf den Verwalten-Link in dem Abschnitt Zugeh\u00F6rige Links."
    },
    {
      "ADMIN_INFO_WEBCACHE_TEXT",
      "Um Administrationsaufgaben auf diesem Web Cache auszuf\u00FChren (z.B. um einen neuen Originalserver zu erstellen oder Ressourcengrenzwerte und  Timeouts zu konfigurieren), klicken Sie auf den Verwalten-Link in dem Abschnitt Zugeh\u00F6rige Links."
    },
    {
      "CONFIG_LAST_COLLECTED_HEADER",
      "Zuletzt erfasste Konfiguration"
    },
    {
      "CONFIG_COMPARE_FILE_HEADER",
      "{0}: Konfigurationsdatei {1}"
    },
    {
      "CONFIG_FILE", "Datei"
    },
    {
      "CONFIG_COMPARE_PROPERTY", "Eigenschaft"
    },
    {
      "CONFIG_ERROR_INVALID", "Unerwarteter Wert ''{0}''"
    },
    {
      "CONFIG_ERROR_NO_SNAPSHOT",
      "Keine Konfigurationsdaten sind in dem Oracle Management Repository f\u00FCr Ziel {0} vorhanden."
    },
    {
      "CONFIG_ERROR_SNAP_NOT_FOUND",
      "Die angegebene gespeicherte Konfiguration ist in dem Oracle Management Repository f\u00FCr Ziel {0} nicht vorhanden."
    },
    {
      "CONFIG_ERROR_DISPLAY",
      "Grid Control hat bei dem Versuch, Konfigurationsinformationen f\u00FCr Ziel {0} anzuzeigen, einen Fehler gefunden."
    },
    {
      "CONFIG_ERROR_COMPARE",
      "Grid Control hat bei dem Versuch, Konfigurationen zu vergleichen, einen Fehler gefunden. Der Vergleich oder die zu vergleichenden Konfigurationen wurden in dem Oracle Management Repository nicht gefunden."
    },
    {
      "CONFIG_ERROR_COMPARE_SINGLE",
      "Grid Control hat bei dem Versuch, Konfigurationen f\u00FCr Ziel {0} zu vergleichen, einen Fehler gefunden. Der Vergleich oder die zu vergleichenden Konfigurationen wurden in dem Oracle Management Repository nicht gefunden."
    },
    {
      "CONFIG_ERROR_COMPARE_MULTIPLE",
      "Grid Control hat bei dem Versuch, Konfigurationen f\u00FCr Ziele {0} und {1} zu vergleichen, einen Fehler gefunden. Der Vergleich oder die zu vergleichenden Konfigurationen wurden in dem Repository nicht gefunden."
    },
    {
      "CONFIG_ERROR_OLD_AGENT",
      "{0} wird von einem Oracle Management Agent Version {1} \u00FCberwacht. Nur Oracle Management Agents Version 10.2 oder h\u00F6her k\u00F6nnen Konfigurationsdaten f\u00FCr  Application Server-Ziele erfassen."
    },
    {
      "DEPLOYMENTS_HEADER", "Deployments"
    },
    {
      "CONFIG_COMPARE_FILES_BUTTON", "Dateiinhalte vergleichen"
    },
    {
      "CONFIG_COMPARE_FILES_BUTTON_DESC",
      "Dateiinhalte vergleichen"
    },
    {
      "CONFIG_FILE_SELECT_DESC",
      "Konfigurationsdatei ausw\u00E4hlen"
    },
    {
      "CONFIG_COMPARE_FILES_MSG",
      "Die Vergleichsergebnisse unten basieren nur auf Dateigr\u00F6\u00DFe und \u00C4nderungszeit. Um Dateiinhalte zu vergleichen, w\u00E4hlen Sie eine Datei und klicken auf Dateiinhalte vergleichen."
    },
    {
      "SEARCH_CONFIG_HEADER",
      "Application Server-Konfigurationsdaten suchen"
    },
    {
      "SEARCH_CONFIG_NO_DATA", "(Keine Daten gefunden)"
    },
    {
      "SEARCH_CONFIG_RESULTS_HEADER", "Suchergebnisse"
    },
    {
      "CONFIG_SEARCH_CHOICE_ANY", "Beliebig"
    },
    {
      "SEARCH_CONFIG_AS_INSTALLATION_LINK",
      "Nach Application Server-Installationseinstellungen suchen"
    },
    {
      "SEARCH_CONFIG_DEPLOYED_APPS_LINK",
      "Nach bereitgestellten OC4J-Anwendungen suchen"
    },
    {
      "SEARCH_CONFIG_WEBCACHE_SERVERS_LINK",
      "Nach Web Cache-Ursprungsservern suchen"
    },
    {
      "SEARCH_CONFIG_J2EE_MODULES_LINK", "Nach OC4J J2EE-Modulen suchen"
    },
    {
      "SEARCH_CONFIG_DATA_SOURCES_LINK", "Nach OC4J-Datenquellen suchen"
    },
    {
      "SEARCH_CONFIG_PORTS_LINK",
      "Nach Ports f\u00FCr Application Server suchen"
    },
    {
      "SEARCH_CONFIG_AS_INSTALLATION_LABEL",
      "Application Server-Installationseinstellungen"
    },
    {
      "SEARCH_CONFIG_DEPLOYED_APPS_LABEL",
      "Bereitgestellte OC4J-Anwendungen"
    },
    {
      "SEARCH_CONFIG_WEBCACHE_SERVERS_LABEL",
      "Web Cache-Ursprungsserver"
    },
    {
      "SEARCH_CONFIG_J2EE_MODULES_LABEL", "OC4J J2EE-Module"
    },
    {
      "SEARCH_CONFIG_DATA_SOURCES_LABEL", "OC4J-Datenquellen"
    },
    {
      "SEARCH_CONFIG_PORTS_LABEL",
      "Ports f\u00FCr Application Server"
    },
    {
      "SEARCH_CONFIG_LISTEN_PORT_USAGE", "Listening"
    }
  };

  /**
   * `ResourceBundle.getBundle` creates locale bundles reflectively, so this public no-argument
   * constructor must stay. If it is removed, or given parameters, German lookups silently fall
   * back to a parent bundle or fail. It holds no state because all the data comes from the shared
   * static table.
   */
  public IASMsg_de()
  {
  }

  /**
  * Returns the resources in an array
  * @return        Contents
  */
  public Object[][] getContents()
  {
    // Hands back the shared static array itself, with no copy made. `ListResourceBundle` reads
    // this array the first time a lookup is needed and builds its own key map from it. Editing the
    // array later therefore does not change the answers already being served.
    return contents;
  }
}
