/*
 * Supplies the Italian-language text for an application-server management console as a
 * java.util.ListResourceBundle, so ResourceBundle.getBundle can choose it when the requested
 * locale is Italian. It holds page titles, button labels, tooltips, status and confirmation
 * prompts, and error messages. All of the data lives in one static two-column key/value table, and
 * getContents hands that table to the ListResourceBundle base class. The base class turns the
 * table into its lookup map the first time any key is requested. After that, getString and
 * getObject read from that map, and a key not found here is looked up in the parent bundle.
 */
package oracle.sysman.ias.ias;

import java.util.ListResourceBundle;

/**
 * The "_it" suffix is what ResourceBundle.getBundle matches against the Italian language code, so
 * the class name must keep that suffix for the bundle to be found. Under the standard naming
 * scheme, a bundle with the same base name and no suffix, if one exists, becomes the parent. A key
 * missing from this class is then looked up there, and getString throws MissingResourceException
 * if no bundle in the chain has the key.
 */
public class IASMsg_it extends ListResourceBundle
{

    /**
     * ListResourceBundle calls this method when it builds its lookup map on the first key request,
     * and each row is read as {key, value}. Every key must be a String and neither cell may be
     * null, otherwise building the map throws. When a key appears more than once, each row is put
     * into the map in turn, so the later row replaces the earlier one. INFRA_DB is listed twice,
     * so a lookup of INFRA_DB returns "Metadata Repository" rather than "Database Infrastructure".
     */
    public Object[][] getContents(){
        // Returns the shared static table itself, not a copy, so every call hands back the same
        // array object. Any change made to its rows would be visible to later callers, and to the
        // map if the change happens before the first lookup.
        return contents;
    }

    static final Object[][] contents =
    {
        {"ERROR_MSG_FORMAT"                      ,"{0}.  {1}"         },
        {"CONCATENATE_FORMAT"                    ,"{0}, "             },
        {"HEADER_TEXT"                           ,"{0}: {1}"          },
        {"TITLE_TEXT"                            ,"Oracle Enterprise Manager - {0}"},
        {"5001"                                  ,"{0}: {1}"          },

        {"STOP_SERVER_BUTTON_TEXT"    ,"Arres&ta tutti"},
        {"STOP_SERVER_BUTTON_TIP"     ,"Arresta tutti i componenti di \"{0}\""},
        {"START_SERVER_BUTTON_TEXT"    ,"&Avvia tutti"},
        {"START_SERVER_BUTTON_TIP"     ,"Avvia tutti i componenti di \"{0}\""},
        {"RESTART_SERVER_BUTTON_TEXT"    ,"&Riavvia tutti"},
        {"RESTART_SERVER_BUTTON_TIP"     ,"Riavvia tutti i componenti di \"{0}\""},

        {"5003"                        ,"Application Server"},
        {"GENERAL_TITLE"               ,"Oracle Enterprise Manager"},
        {"PAGE_HDR_TEXT"               ,"Application Server"},
        {"TARGETS_TABLE_SUMMARY"       ,"Questa tabella elenca gli Application Server su questo host."},
        {"COPY_RIGHT", "Copyright \u00a9 1996-2002, Oracle Corporation e/o relative consociate. Tutti i diritti riservati."},
        {"PRIVACY_STATEMENT"           ,"Dichiarazione sulla riservatezza"},

        {"NAME_COL_TEXT"               ,"Nome"},
        {"STATUS_COL_TEXT"             ,"Stato"},

        {"STATUS_COMPONENT_UP"         ,"Lo stato del componente \"{0}\" \u00e8 attivo."},
        {"STATUS_COMPONENT_DOWN"       ,"Lo stato del componente \"{0}\" \u00e8 inattivo."},
        {"STATUS_COMPONENT_UNKNOWN"    ,"Lo stato del componente \"{0}\" \u00e8 sconosciuto."},


        {"STATUS_INSTANCE_UP"          ,"Lo stato dell''istanza \"{0}\" \u00e8 attivo."},
        {"STATUS_INSTANCE_DOWN"        ,"Lo stato dell''istanza \"{0}\" \u00e8 inattivo."},
        {"STATUS_INSTANCE_UNKNOWN"     ,"Lo stato dell''istanza \"{0}\" \u00e8 sconosciuto."},
        {"STATUS_INSTANCE_PARTIAL_UP"  ,"Lo stato dell''istanza \"{0}\" \u00e8 parzialmente attivo."},

        {"CPU_COL_TEXT"                ,"Uso CPU (%)"},
        {"MEMORY_COL_TEXT"             ,"Uso memoria (MB)"},
        {"HOME_COL_TEXT"               ,"Oracle home"},
        {"FARM_COL_TEXT"               ,"Insieme"},
        {"USE_INFRA_TEXT"              ,"Usa Infrastructure"},
        {"CHANGE_PASSWORD"             ,"Modifica password"},
        {"TYPE_COL_TEXT"               ,"Tipo"},

        {"ERR_TEXT"                    ,"Si \u00e8 verificato un errore."},
        {"APPSERVERPAGE_TITLE"         ,"Pagina Application Server"},

        {"SELECT_COMPONENT_TIP"        ,"Seleziona un componente"},
        {"STARTTIME_COL_TEXT"          ,"Ora di inizio"},
        {"RESPONSE_COL_TEXT"           ,"Risposta (sec)"},
        {"LAST_REFRESHED"              ,"Ultimo aggiornamento alle {0}"},
        {"REFRESH_DATA_TEXT"           ,"Aggiorna dati"},
        {"ERR_REFRESH_REDIR_MISSING"   ,"I dati sono stati aggiornati ma \u00e8 impossibile trovare l'URL della pagina restituita. Il browser eseguir\u00e0 il reindirizzamento alla pagina principale dell'applicazione."},

        {"GENERAL_TEXT"                ,"Generale"},
        {"CURRENT_STATUS"              ,"Stato"},

        {"UP_TEXT"                     ,"Attivo"},
        {"DOWN_TEXT"                   ,"Inattivo"},
        {"UNKNOWN_TEXT"                ,"Sconosciuto"},
        {"PARTIAL_UP_TEXT"                ,"Parzialmente attivo"},

        {"STATUS"                        ,"Stato"},
        {"HOME"                          ,"Oracle home"},
        {"FARM"                          ,"Insieme"},
        {"CLUSTER"                       ,"Cluster"},
        {"SYS_COMPONENTS"               ,"Componenti di sistema"},

        {"SYSCOMP_TABLE_HDR"    ,"Seleziona componente e..."},
        {"SYSCOMP_TABLE_SUMMARY"    ,"Questa tabella contiene i componenti di sistema dell'application server."},
        {"CREATE_OC4J_BUTTON_TEXT"  ,"&Crea istanza OC4J"},
        {"ENABLE_DISABLE_COMP_BUTTON_TEXT"    ,"A&bilita/Disabilita componenti"},

        {"ENABLED_COMPONENTS_TIP"      ,"Questa tabella contiene solo i componenti abilitati dell'application server."},
        {"DISALLOW_DISABLING_OID_TIP"  ,"Non \u00e8 possibile disabilitare un set di componenti che contiene OID, poich\u00e9 \u00e8 possibile che questo influisca notevolmente sul funzionamento di tutte le istanze Oracle Application Server associate a questo OID."},
        {"START_BUTTON_TEXT"           ,"&Avvia"},
        {"START_BUTTON_TIP"            ,"Avvia i componenti selezionati"},
        {"STOP_TEXT"                   ,"Arres&ta"},
        {"STOP_TIP"                    ,"Arresta i componenti selezionati"},
        {"RESTART_BUTTON_TEXT"         ,"Riavvia"},
        {"RESTART_BUTTON_TIP"          , "Riavvia i componenti selezionati"},
        {"DELETE_BUTTON_TEXT"          ,"&Elimina istanza OC4J"},
        {"DELETE_BUTTON_TIP"           ,"Elimina le istanze OC4J selezionate"},

        {"PREFERENCES"                 ,"Preferenze"},
        {"HELP"                        ,"?"},
        {"5004"                        ,"Oracle Enterprise Manager - {0}: {1}"},
        {"5005"                        ,"UNKNOWN"},
        {"APP_SERVER_TITLE"            ,"Application Server"},
        {"HOST_TEXT"                   ,"Host"},
        {"OBJECT_CREATED"              ,"{0} \u00e8 stato creato."},
        {"OBJECT_DELETED"              ,"{0} \u00e8 stato eliminato."},

        {"ADMINISTRATION_HEADER"       ,"Amministrazione"},
        {"USE_INFRA_LINK"              ,"Usa Infrastructure"},
        {"USE_INFRA_LINK_ADA"          ,"Usa Infrastructure"},
        {"CONFIG_COMP"                 ,"Configura componente"},
        {"CONFIG_COMP_ADA"             ,"Confi&gura componente"},
        {"CONFIG_SCHEMA"               ,"Configura schema"},
        {"CONFIG_SCHEMA_ADA"           ,"Configura &schema"},
        {"PROCESS_MANAGEMENT"          ,"Gestione dei processi"},

        {"PROCESS_MANAGEMENT_WARNING",
            "Non viene effettuata alcuna convalida della correttezza delle modifiche apportate al file opmn.xml. " +
                    "Controllare le modifiche con attenzione. Pu\u00f2 essere utile effettuare un backup di questo file " +
                    "prima di continuare."},

        {"COMPONENT"                       ,"Componente"},
        {"COMPONENT_ADA"                       ,"&Componente"},
        {"DATABASE"                       ,"Database"},
        {"DATABASE_ADA"                       ,"&Database"},
        {"SCHEMA"                       ,"Schema"},
        {"SCHEMA_ADA"                  ,"&Schema"},
        {"INFRA_DB"                       ,"Database Infrastructure"},
        {"SELECT_SCHEMA"                   ,"Seleziona schema e..."},

        {"PASSWORD"                       ,"&Password"},
        {"CONFIRM_PASSWORD"                       ,"Co&nferma password"},
        {"OLD_PASSWORD"                       ,"Vecchia password"},
        {"CHANGE_SCHEMA_PASSWORD"                   ,"Modifica password"},
        {"CHANGE_SCHEMA_PASSWORD_ADA"               ,"Cambia &password"},
        {"CHANGE_SCHEMA"                   ,"Cambia schema"},
        {"CHANGE_SCHEMA_ADA"               ,"Cambia &schema"},

        {"SSO_HOST"                       ,"Nome host"},
        {"SSO_HOST_ADA"                       ,"Nome &host"},
        {"SSO_PORT"                       ,"Porta"},
        {"SSO_PORT_ADA"                       ,"&Porta"},

        {"INFRA_HOST"                       ,"Host Infrastructure"},

        {"CONFIGURE"                       ,"Configura"},
        {"INFRA_INTRO"                       ,"Introduzione"},
        {"INFRA_SSO"                       ,"Single Sign-On"},
        {"INFRA_OID"                       ,"Internet Directory"},
        {"INFRA_DB"                       ,"Metadata Repository"},
        {"INFRA_SUMMARY",                    "Riepilogo"},

        {"INFRA_INTRO_TITLE"                   ,"Usa Infrastructure: Introduzione"},
        {"INFRA_SSO_TITLE"                   ,"Usa Infrastructure: Single Sign-On"},
        {"INFRA_OID_TITLE"                       ,"Usa Infrastructure: Internet Directory"},
        {"INFRA_DB_TITLE"                   ,"Usa Infrastructure: Metadata repository"},
        {"INFRA_SUMMARY_TITLE",               "Usa Infrastructure: Riepilogo"},

        {"INFRA_INTRO_OVERVIEW"                   ,"Per far parte di un Application Server Cluster o per eseguire un'applicazione " +
            "che utilizza Single Sign-On, questa istanza deve essere associata ad Application Server Infrastructure."},
        {"INFRA_INTRO_STEPS"                      ,"Per associare questa istanza a Infrastructure sono necessarie le informazioni riportate di seguito."},
        {"INFRA_INTRO_STEP1"                      ,"-   Nome host e porta di Single Sign-On"},
        {"INFRA_INTRO_STEP2"                      ,"-   Nome utente privilegiato e relativa password per la Oracle Internet " +
              "Directory associata al server Single Sign-On specificato"},
        {"INFRA_INTRO_STEP3"                      ,"-   Posizione del metadata repository di Application Server"},
        {"INFRA_SSO_TEXT"                         ,"Fornire il nome host e il numero della porta per l'istanza esistente di un Single Sign-On " +
              "che si desidera utilizzare con questa installazione. Se non \u00e8 stato installato alcun " +
              "Single Sign-On, prima di procedere \u00e8 necessario installarlo tramite l'installazione di Infrastructure."},

        {"INFRA_OID_TEXT"                         ,"Immettere un nome utente e una password per poter aggiungere le informazioni di " +
              "configurazione a Oracle Internet Directory. Questo utente deve appartenere al gruppo iASAdmins."},

        {"INFRA_OID_USERNAME"                         ,"Nome utente"},
        {"INFRA_OID_USERNAME_ADA"                         ,"Nome &utente"},
        {"INFRA_OID_PASSWORD"                         ,"&Password"},

        {"INFRA_DB_TEXT"                         ,"Sono stati rilevati pi\u00f9 metadata repository. Selezionare quello che si " +
              "desidera utilizzare per questa istanza."},
        {"INFRA_DB_CHOICE"                         ,"&Metadata Repository"},

        {"CONFIG_COMP_TEXT"                         ,"Selezionare il componente da configurare e immettere la password " +
              "dell'amministratore per Application Server."},

        {"CONFIG_SCHEMA_TEXT"                         ,"Gli schemi per tutti i componenti di Application Server si trovano, per " +
               "impostazione predefinita, nel metadata repository associato a questa istanza. Questi schemi " +
               "vengono forniti insieme al metadata repository iniziale con password generate automaticamente. " +
               "\u00c8 possibile scegliere di impostare la password di uno schema o fare riferimento a uno schema " +
               "mediante un altro schema gi\u00e0 esistente in un database diverso."},

        {"CONFIG_SCHEMA_SUMMARY",               "Questa tabella elenca gli schemi con i componenti e i database correlati"},

        {"SCHEMA_TABLE_TEXT",                      "Seleziona schema e..."},

        {"CHANGE_INFRA_DB",                        "Modifica metadata repository"},
        {"CACHE_OBJECT_EXPIRED",      "La connessione a questa istanza \u00e8 scaduta. Riavviare l'operazione " +
            "facendo nuovamente clic sul collegamento desiderato."},
        {"CHANGE_INFRA_DB_TEXT"                    ,"Selezionare un altro metadata repository per questo schema."},
        {"CHANGE_SCHEMA_PASSWORD_TEXT"             ,"Fornire la nuova password per questo schema e confermarla."},
        {"CHANGE_SCHEMA_PASSWORD_OVERRIDE_TEXT"    ,"Fornire la password corretta per questo schema che si trova al di fuori " +
            "del metadata repository e confermarla. Notare che nessuna modifica viene apportata al database. " +
            "\u00c8 necessario cambiare la password nel database come operazione separata."},

        {"CONFIG_COMP_SUCCESS"  ,                           "Configurazione del componente completata"},
        {"CONFIG_COMP_FAILURE"  ,                           "Operazione di configurazione del componente non riuscita. " +
              "Correggere gli errori riportati in questa pagina e nei log degli errori e ripetere l'operazione."},
        {"CONFIG_COMP_AUTH_ERROR"  ,                        "Autenticazione della password dell'amministratore non riuscita. " +
              "Verificare e immettere nuovamente la password e ripetere l'operazione."},
        {"CONFIG_COMP_ERROR_INTRO",                         "Si sono verificati i seguenti errori durante la configurazione del componente selezionato."},

        {"CHANGE_SCHEMA_TEXT"  ,                            "Per questo schema specificare uno schema in un database esistente. Questo schema " +
            "verr\u00e0 convalidato per assicurarne la compatibilit\u00e0 con la " +
            "versione dei componenti installati per questa istanza."},
        {"INFRA_ERROR_INTRO"  ,                              "Correggere il seguente errore e riprovare."},
        {"INFRA_SSO_ERROR",                                  "Impossibile convalidare le informazioni di Single Sign-On. " +
              "Convalidare la disponibilit\u00e0 del server Single Sign-On."},
        {"INFRA_OID_ERROR",                                  "Impossibile convalidare le informazioni di Oracle Internet Directory. " +
              "Convalidare la disponibilit\u00e0 di Oracle Internet Directory e la correttezza delle informazioni sull'account."},

        {"INFRA_SUCCESS",                                   "Configurazione di Infrastructure per l'utilizzo con questa istanza di " +
            "Application Server completata."},
        {"INFRA_FAILURE",                                   "Configurazione di Infrastructure per questa istanza di Application Server " +
            "non riuscita. Esaminare il log degli errori per individuare le possibili cause dell'errore."},
        {"CHANGE_PASSWORD_FAILURE",                         "Modifica della password non riuscita. Esaminare il log degli errori " +
              "per individuare le possibili cause dell'errore."},
        {"CHANGE_PASSWORD_SUCCESS",                         "Aggiornamento della password completato."},
        {"CHANGE_PASSWORD_ERROR_INTRO",                     "Correggere il seguente errore e ripetere l'operazione."},
        {"INVALID_CONFIRM_PASSWORD",                        "Ridigitare la password per confermarla."},
        {"CHANGE_PASSWORD_CONFIRM_ERROR",                   "La password e la password di conferma non corrispondono. " +
              "Immettere nuovamente la password corretta."},
        {"CHANGE_SCHEMA_FAILURE",                           "Modifica dello schema non riuscita. Esaminare il log " +
              "degli errori per individuare le possibili cause dell'errore."},
        {"CHANGE_SCHEMA_SUCCESS",                           "Aggiornamento dello schema completato."},

        {"CPU_USAGE_STATUS"        ,                        "Uso CPU"},
        {"CPU_USAGE_TIP"        ,                        "Grafico di uso CPU"},

        {"MEM_USAGE_STATUS"        ,                        "Uso memoria"},
        {"MEM_USAGE_TIP"        ,                        "Grafico di uso memoria"},

        {"CATEGORY_STATUS"        ,                        "Categoria"},
        {"PERCENTAGE_STATUS"        ,                       "Percentuale"},

        {"CPU_CHART_NA_STATUS"        ,                        "I dati di base per il grafico di uso della CPU non sono ancora disponibili."},
        {"MEM_CHART_NA_STATUS"        ,                        "I dati di base per il grafico di uso della memoria non sono ancora disponibili."},

        {"COMPONENT_STATUS"        ,                        "{0} ({1}%)"},
        {"IDLE_STATUS"        ,                        "Inattivo ({0}%)"},
        {"OTHER_STATUS"        ,                        "Altro ({0}%)"},
        {"COMPONENT_MEMORY"        ,                        "{0} ({1}% {2}MB)"},

        {"FREE_MEMORY"        ,                        "Spazio libero ({0}% {1} MB)"},
        {"OTHER_MEMORY"        ,                        "Altro ({0}% {1} MB)"},

        {"CREATE_OC4J_INSTANCE_PAGE_TITLE"    ,"Oracle Enterprise Manager - Crea istanza OC4J" },
        {"CREATE_OC4J_INSTANCE_PAGE_HEADER"    ,"Crea istanza OC4J" },
        {"CREATE_OC4J_INSTANCE_PAGE_TIP"        ,"Il completamento della creazione dell''istanza OC4J potrebbe richiedere del tempo, a seconda della configurazione del cluster \"{0}\"."   },
        {"CREATE_OC4J_INSTANCE_PAGE_PROMPT"        ,"Immettere il nome dell'istanza OC4J che si desidera creare." },
        {"CREATE_OC4J_INSTANCE_PAGE_LABEL"    ,"Nome istanza OC4J"},
        {"CREATE_OC4J_INSTANCE_PAGE_CREATE_BTN","C&rea" },
        {"CREATE_OC4J_INSTANCE_PAGE_CANCEL_BTN","&Annulla" },

        {"STATUS_OC4J_INSTANCE_CREATED","Istanza OC4J \"{0}\" creata." },

        {"PROCESSING_CREATE_OC4J_INSTANCE","Elaborazione: creazione dell'istanza OC4J" },
        {"PROCESSING_CREATE_OC4J_INSTANCE_MAIN_MSG","L''istanza OC4J \"{0}\" \u00e8 in fase di creazione." },
        {"PROCESSING_CREATE_OC4J_INSTANCE_STATUS_MSG","Creazione dell'istanza OC4J in corso." },
        {"PROCESSING_IN_CLUSTER_SECOND_MSG", "Il completamento di questa operazione potrebbe richiedere del tempo, a seconda della configurazione del cluster \"{0}\"."},

        {"STATUS_OC4J_INSTANCE_DELETED"   , "Istanza OC4J \"{0}\" eliminata."},
        {"STATUS_OC4J_INSTANCES_DELETED"  , "Le seguenti istanze OC4J sono state eliminate:\n\n{0}"},
        {"STATUS_OC4J_INSTANCES_NOT_DELETED", "Le seguenti istanze OC4J non sono state eliminate:\n\n{0}"},
        {"PROCESSING_DELETE_OC4J_INSTANCE", "Elaborazione: eliminazione dell'istanza OC4J" },
        {"PROCESSING_DELETE_OC4J_INSTANCE_MAIN_MSG", "Le istanze OC4J selezionate sono in corso di eliminazione."},
        {"PROCESSING_DELETE_OC4J_INSTANCE_STATUS_MSG", "Eliminazione dell'istanza OC4J in corso." },

        {"ERR_EMPTY_OC4J_INSTANCE_NAME", "Il nome dell'istanza OC4J \u00e8 obbligatorio." },
        {"ERR_EMPTY_OC4J_INSTANCE_NAME_HEADER", "Nome istanza OC4J vuoto" },

        {"OC4J_CONFIRM_APP_DELETE",
            "Si \u00e8 scelto di rimuovere l''applicazione J2EE \"{0}\".\n\nProcedere?"},
        {"OC4J_CONFIRM_APP_DELETE_IN_CLUSTER",
            "Si \u00e8 scelto di rimuovere l''applicazione J2EE \"{0}\". A seconda " +
            "della configurazione del cluster, il completamento di questa operazione potrebbe " +
            "richiedere qualche minuto. \n\nProcedere?"},
          {"OC4J_CONFIRM_RESOURCE_ADAPTER_DELETE",
            "Si \u00e8 scelto di rimuovere il Resource Adapter \"{0}\".\n\nProcedere?"},
        {"OC4J_CONFIRM_RESOURCE_ADAPTER_DELETE_IN_CLUSTER",
            "Si \u00e8 scelto di rimuovere il Resource Adapter \"{0}\". A seconda " +
            "della configurazione del cluster, il completamento di questa operazione potrebbe " +
            "richiedere qualche minuto. \n\nProcedere?"},
        // error dialog and strings
        {"INTERNAL_ERROR", "Errore interno"},
        {"ERROR",                               "Errore"},
        {"WARNING",                             "Avvertenza"},
        {"CONFIRMATION" , "Conferma"},
        {"BACK"        , "Precedente"},
        {"OK"             , "OK"},
        {"ERROR_REVERT"                      , "\u00c8 stato incontrato un errore durante l'annullamento delle modifiche."},
        {"ERROR_APPLY"                      , "\u00c8 stato incontrato un errore durante l'applicazione delle modifiche."},
        {"ERROR_LOAD"                      , "\u00c8 stato incontrato un errore durante il caricamento della pagina."},

        // confirm dialog
        {"CONFIRM_YES_NO_TITLE", "Conferma"},
        {"CONFIRM_YES_NO_HEADER", "Avvertenza"},
        {"CONFIRM_YES_NO_BTN_YES", "S\u00ec"},
        {"CONFIRM_YES_NO_BTN_NO", "No"},
        {"REMOVE_INSTANCE_FROM_CLUSTER_PROMPT",
                         "Si \u00e8 scelto di rimuovere l''istanza \"{0}\" dal cluster. " +
                         "Notare che i componenti nell''istanza verranno arrestati e non riavviati quando " +
                         "l''istanza verr\u00e0 rimossa. Il completamento di questa operazione potrebbe richiedere " +
                         "del tempo, a seconda della " +
                         "configurazione del cluster. \n\nProcedere?"},
          {"DELETE_OC4J_INSTANCE_PROMPT",
              "Si \u00e8 scelto di eliminare l''istanza OC4J \"{0}\". Notare che questa operazione " +
                        "rimuover\u00e0 tutte le applicazioni distribuite a questa istanza.\n\nProcedere?"},
          {"DELETE_OC4J_INSTANCE_IN_CLUSTER_PROMPT",
              "Si \u00e8 scelto di eliminare l''istanza OC4J \"{0}\". Notare che questa " +
                        "operazione rimuover\u00e0 tutte le applicazioni distribuite a questa istanza. " +
                        "Il completamento di questa operazione potrebbe richiedere del tempo, a seconda della " +
                        "configurazione del cluster. \n\nProcedere?"},
          {"DELETE_OC4J_INSTANCES_PROMPT",
              "Si \u00e8 scelto di eliminare le seguenti istanze OC4J. Notare " +
                        "che questa operazione rimuover\u00e0 tutte le applicazioni distribuite a queste istanze.\n\n{0}\nProcedere?"},
          {"DELETE_OC4J_INSTANCES_IN_CLUSTER_PROMPT",
              "Si \u00e8 scelto di eliminare le seguenti istanze OC4J. Notare " +
                        "che questa operazione rimuover\u00e0 tutte le applicazioni distribuite a queste istanze. " +
                        "Il completamento dell''operazione potrebbe richiedere del tempo, a seconda della " +
                        "configurazione del cluster.\n\n{0}\nProcedere?"},
          {"DELETE_ONLY_OC4J_COMPONENTS" , "\u00c8 possibile eliminare solo le istanze OC4J."},
          {"CANT_DELETE_DEFAULT_OC4J_COMPONENT" , "Impossibile eliminare l'istanza OC4J predefinita."},
          {"CANT_DELETE_RUNNING_OC4J_COMPONENT" , "L'istanza OC4J \u00e8 in esecuzione. \u00c8 necessario " +
           "arrestarla prima di poterla eliminare."},

        {"METRIC_NOT_AVAILABLE"         , "Non disponibile"},
        {"METRIC_NOT_YET"               , "Non ancora disponibile"},
        {"METRIC_NOT_APPLICABLE"        , "N/A"},
        {"NO_ERR_MSG"                   , "Nessun messaggio di errore specificato"},

        {"CLUSTER_CONF_INSTR"                   , "\u00c8 possibile che queste modifiche non siano visibili nelle pagine di Enterprise " +
          "Manager delle altre istanze nel cluster in quanto Enterprise Manager inserisce nella cache " +
          "gli attributi di configurazione. Per rendere visibili queste modifiche, fare clic sull'icona " +
          "Aggiorna dati accanto all'indicatore orario su una pagina di ogni istanza nel cluster."},

        {"IASMETRICRESULT_PUNT_ERR"      , "Errore sconosciuto durante il recupero tramite fetch dei dati di controllo."},
        {"ERR_UNKNOWN_INSTANCE", "Errore interno durante il recupero tramite fetch dei dati di controllo per " +
            "la destinazione {1} di tipo {0}."},
        {"ERR_MISSING_HOST_PARAM_FOR_INSTANCE",
           "La voce del file targets.xml per la destinazione {1} di tipo {0} non specifica l''host associato" +
           " con una propriet\u00e0 \"{2}\" valida."},
        {"ERR_NO_HOST_INSTANCE",
           "Il file targets.xml non contiene una voce per l''host \"{2}\" specificato nella " +
           "voce {1} di tipo {0}."},

        {"REVERT_BUTTON_RA_TPL"         , "&Ripristina" },
        {"APPLY_BUTTON_RA_TPL"          , "&Applica" },

        {"RELATED_LINKS_RL_TPL"         , "Collegamenti correlati" },

        {"RELATED_LINKS"                , "Collegamenti correlati" },
        {"INFRA_DB_UNAVAILABLE"         , "Database Infrastructure non disponibile"},
        {"DCM_INIT_FAILED"              ,  "Inizializzazione di DCM per la Oracle home {0} non riuscita."},
        {"REPOSITORY_UNAVAILABLE"       , "Repository non disponibile"},
        {"REPOSITORY_TYPE"              , "Tipo di repository"},
        {"REPOSITORY_TYPE_DATABASE"     , "Database"},
        {"REPOSITORY_TYPE_FILE"         , "File"},
        {"LAST_CHANCE_PUNT_ERROR"       , "Impossibile visualizzare la pagina al momento."},
        {"COMMEXCEPTION_MSG"          , "Si \u00e8 verificato un problema di comunicazione durante il recupero "
                         + "tramite fetch dei dati di controllo. Potrebbe trattarsi di un problema " +
                         "di rete transitorio."},
        {"COMM_ERROR"         , "Si \u00e8 verificato un problema di comunicazione durante il contatto dell'agente. "
                        + "Potrebbe trattarsi di un problema di rete transitorio."},
        {"METRICGETEXCEPTION_MSG"     , "Si \u00e8 verificato un problema durante il recupero tramite fetch dei dati " +
                         "di controllo. Potrebbe trattarsi di un problema transitorio."},
        {"NOSUCHMETRICEXCEPTION_MSG"  , "Si \u00e8 verificato un errore interno durante il recupero tramite fetch " +
                         "delle informazioni di controllo."},
        {"NOSUCHTARGETEXCEPTION_MSG"  , "Impossibile trovare una destinazione. Questo potrebbe indicare un " +
                         "segnalibro non pi\u00f9 valido o un problema di configurazione."},
        {"NO_ORACLE_HOME_EXCEPTION_MSG", "Impossibile trovare Oracle Home in targets.xml per {0}"},

        {"OUT_OF_MEMORY_ERR_MSG"         , "File troppo grande da visualizzare."},

        {"ERROR_NO_COMPONENTS_SELECTED"    ,"Nessun componente selezionato."},
        {"COMPONENT_BULLET"            ,"-&nbsp;&nbsp;&nbsp;&nbsp;"},
        {"OBJECT_MULTI_STOP_OK"    ,"Si \u00e8 scelto di arrestare i seguenti componenti:\n\n{0}\nProcedere?"},

       {"OBJECT_MULTI_RESTART_OK"   ,"Si \u00e8 scelto di riavviare i seguenti componenti:\n\n{0}\nProcedere?"},
       {"OBJECTS_STARTED"   ,"I seguenti componenti sono stati avviati:\n\n{0}"},
       {"OBJECTS_NOT_STARTED"         ,"I seguenti componenti non sono stati avviati:\n\n{0}"},
       {"OBJECT_ALREADY_UP"     ,"Il componente non \u00e8 stato avviato perch\u00e9 gi\u00e0 attivo."},

       {"OBJECT_RESTART_OK"      ,"Si \u00e8 scelto di riavviare il componente \"{0}\".\n\nProcedere?"},
       {"OBJECTS_RESTARTED" ,"I seguenti componenti sono stati riavviati:\n\n{0}"},
       {"OBJECTS_NOT_RESTARTED"          ,"I seguenti componenti non sono stati riavviati:\n\n{0}"},

       {"OBJECT_STOP_OK"      ,"Si \u00e8 scelto di arrestare il componente \"{0}\".\n\nProcedere?"},
       {"APPSERVER_STOP_OK"      ,"Si \u00e8 scelto di arrestare \"{0}\". Notare che questa operazione arrester\u00e0 tutti i componenti " +
                 "in esecuzione sull''Application Server.\n\nProcedere?"},

       {"INSTANCE_RESTART_OK"      ,"Si \u00e8 scelto di riavviare l''istanza \"{0}\". Notare che verranno riavviati solo i componenti gi\u00e0 in " +
              "esecuzione. Quelli inattivi rimarranno in questo stato.\n\nProcedere?"},
       {"CLUSTER_RESTART_OK"      ,"Si \u00e8 scelto di riavviare il cluster \"{0}\". Notare che verranno riavviati solo i componenti gi\u00e0 in " +
              "esecuzione. Quelli inattivi rimarranno in questo stato.\n\nProcedere?"},
       {"INSTANCE_STOP_OK"      ,"Si \u00e8 scelto di arrestare l''istanza \"{0}\".\n\nProcedere?"},
       {"CLUSTER_STOP_OK"      ,"Si \u00e8 scelto di arrestare il cluster \"{0}\".\n\nProcedere?"},

       {"OBJECTS_STOPPED"   ,"I seguenti componenti sono stati arrestati:\n\n{0}"},
       {"OBJECTS_NOT_STOPPED"         ,"I seguenti componenti non sono stati arrestati:\n\n{0}"},
       {"OBJECT_ALREADY_DOWN"     ,"Il componente non \u00e8 stato arrestato perch\u00e9 gi\u00e0 inattivo."},

       {"COMPONENT_INLINE_MSG_SEP"   ,", "},

       {"COMPONENT_INLINE_MSG_DISC"   ,"Notare che per alcuni dei componenti selezionati, lo stato " +
             "potrebbe essere visualizzato correttamente solo dopo aver fatto clic su Aggiorna."},

      {"LOG_EXPLAIN_LABEL"     ,"Ultime {0} righe di {1}."},

       {"BROWSER_VERSION_WARNING"         ,"Il browser o il sistema operativo non dispongono di una configurazione client supportata per " +
                       "questa versione di Enterprise Manager. \u00c8 possibile che l'utilizzo di Enterprise Manager con questa configurazione client comporti una visualizzazione non corretta dei dati o aggiornamenti non corretti alle impostazioni di configurazione. Per informazioni sulle configurazioni client supportate, consultare le note di rilascio."},

      {"ERR_EMPTY_CONFIG_FILE"  ,"Questa modifica rimuover\u00e0 il contenuto del file di configurazione, quindi non verr\u00e0 applicata. " +
                    "Questa operazione non \u00e8 supportata da Enterprise Manager e, con ogni probabilit\u00e0, " +
                    "si \u00e8 verificata a causa di un limite del browser. Modificare il file utilizzando la riga di comando " +
                    "per apportare le modifiche richieste."},


       {"Bogus final entry without a trailing comma to make merges easier","" },

       // Start application server specific strings

        {"DISCOVER_APPSERVER_HEADER"      ,"Trova Application Server: Risultati" },
        {"DIS_HELP"                  ,"L'agente ha rilevato le seguenti destinazioni. Facendo " +
                    "clic sul pulsante OK, tutte le destinazioni Oracle Application Server e " +
                    "le loro destinazioni membro verranno aggiunte al controllo automatico."  },
        {"DIS_HEAD"                  ,"Ricerca destinazioni: risultati"  },
        {"MODIFY_OK"                 ,"Le modifiche alla configurazione sono state salvate."  },
        {"ADD_OK"                    ,"La destinazione {0} ({1}) \u00e8 stata aggiunta."  },


        // Enable/disable components page
        {"ENABLE_DISABLE_COMP_PAGE_TITLE"               ,"Oracle Enterprise Manager: Abilita/Disabilita componenti"          },
        {"ENABLE_DISABLE_COMP_PAGE_HEADER"               ,"Abilita/Disabilita componenti"  } ,

        {"ENABLE_DISABLE_COMP_TIP"               ,"I componenti vengono abilitati o disabilitati congiuntamente se eseguiti nello stesso processo o se dotati di una dipendenza interna in fase di esecuzione. I componenti disabilitati non appariranno nella tabella dei componenti di sistema nella home page di Application Server e non verranno avviati all'avvio di Application Server." },
        {"ENABLE_DISABLE_SELECT_COMP_TIP"               ,"Selezionare i componenti da abilitare."  } ,

        {"COMPONENT_SETS_TABLE_SUMMARY"               ,"Questa tabella visualizza i set di componenti che possono essere abilitati/disabilitati."  } ,
        {"COMPONENT_SETS_TABLE_ALT_TEXT"               ,"Non ci sono set di componenti da abilitare/disabilitare."  } ,
        {"COMP_SET_COL_HEADER"               ,"Set di componenti"  } ,
        {"CANCEL_BUTTON"               ,"&Annulla"  } ,
        {"OK_BUTTON"               ,"&OK"  } ,
        {"TARGETS_CHANGED_ERROR"               ,"La lista di componenti \u00e8 cambiata dopo il caricamento iniziale di " +
             "questa pagina. La pagina verr\u00e0 aggiornata con i dati pi\u00f9 recenti. Riapplicare " +
             "le modifiche."  } ,
        {"APP_GET_METRIC_ERROR"               ,"Impossibile recuperare le informazioni sullo stato e sulle metriche per le " +
                 "seguenti destinazioni: {0}."  } ,

        // configuration file viewing section
        {"CONFIG_FILE_APPLY_CONFIRMATION"        ,"Le modifiche a {0} sono state applicate."  } ,
        {"SHORT_FILE_HDR_TEXT"                   ,"Visualizza {0}"  },
        {"CF_PAGE_TITLE_TEXT"                    ,"Oracle Enterprise Manager - Modifica {0}"  },


        {"CONFIG_FILE_LOCATION"                   ,"Process Management viene eseguito mediante la modifica del file di configurazione " +
                       "ompn.xml. Vedere la Guida in linea per ulteriori informazioni su " +
                       "questo file, che si trova nella seguente posizione: {0}"  },

          {"CONFIGURESCHEMA_NO_SUCH_SCHEMA" , "Nessuno schema di questo tipo nella mappa"},
          {"PORTS" , "Porte"},
          {"INFRASTRUCTURE" , "Infrastructure"},

        {"DISABLING_RUNNING_TARGETS", "Alcuni set di componenti selezionati per essere disabilitati sono attualmente in esecuzione. Se disabilitati, tali set di componenti verranno arrestati. Continuare con l'abilitazione/disabilitazione?"},
        {"ERRORS_STOPPING_COMPONENTS", "Non tutti i componenti sono stati arrestati."},
        {"ERRORS_WHILE_STOPPING_COMPONENTS", "L'abilitazione/disabilitazione dei componenti \u00e8 stata completata, tuttavia \u00e8 stato rilevato un errore durante il tentativo di arrestare alcuni dei componenti in esecuzione."},
        {"ERROR_ENABLE_DISABLE", "Si \u00e8 verificato un errore durante l'abilitazione/disabilitazione dei componenti."},
        {"ERRORS_UPDATING_OPMN_XML", "Di conseguenza, l'impostazione dell'attributo di stato per alcuni componenti in opmn.xml potrebbe non essere corretta."},
        {"ERRORS_SAVING_ENABLE_STATE", "L'errore si \u00e8 verificato durante il salvataggio dello stato abilitato/disabilitato per una destinazione. Di conseguenza, alcuni componenti in targets.xml potrebbero non avere lo stato corretto impostato."},
        {"ERROR_WHILE_RELOADING", "L'errore si \u00e8 verificato durante il ricaricamento della lista di destinazioni nell'agente."},
        {"NO_ORACLE_HOME_PROP_FOUND", "Impossibile trovare la propriet\u00e0 ORACLE_HOME."},
        {"CONFIG_EDIT_WARNING", "Errori di battitura nel contenuto di un file di configurazione possono impedire il riavvio del server."},
        {"REDISCOVERY_NO_TARGET_MSG", "Tutte le destinazioni Application Server sono state gi\u00e0 aggiunte al controllo. Nessuna destinazione da aggiungere." },

        {"PORT_RANGE", "Intervallo di porte consigliato" },
        {"ALL_PORTS", "Tutte le porte" },
        {"CORE_COMPONENT_PORTS", "Porte dei componenti di base" },
        {"PORT_IN_USE", "Porta in uso"},
        {"PORTS_INTRO", "La colonna Porta in uso \u00e8 vuota se la porta non \u00e8 definita o se il componente non \u00e8 in esecuzione. " +
           "La colonna Configura contiene un'icona se \u00e8 possibile configurare la porta utilizzando " +
           "Enterprise Manager. In caso contrario, vedere la Guida in linea."},

        {"PORTS_INTRO_2", "La colonna Porta in uso \u00e8 vuota se la porta non \u00e8 definita o se il componente non \u00e8 " +
          "in esecuzione. La colonna Configura contiene un'icona se \u00e8 possibile configurare la porta " +
          "utilizzando Enterprise Manager. In caso contrario, fare riferimento alla documentazione del " +
          "componente. Indipendentemente da come si modificano le porte, \u00e8 necessario " +
          "considerare eventuali dipendenze delle porte prima di modificare il valore di una porta. " +
          "Ulteriori informazioni:"},
        {"ABOUT_PORT_DEPENDENCE", "Informazioni sulle dipendenze della porta di Oracle Application Server"},


        {"J2EE_APPS_ALT_TEXT", "Nessuna applicazione J2EE trovata" },
        {"J2EE_APPS_OC4J_INST_COL","Istanza OC4J"},
        {"J2EE_APPS_SUMMARY", "Questa tabella elenca tutte le applicazioni J2EE, insieme alle relative istanze OC4J, per questa " +
        "istanza Oracle Application Server." },
        {"J2EE_APPS_TAB" , "Applicazioni J2EE"},
        {"SYS_COMP_TABLE_TIP" , "Questa tabella contiene solo i componenti abilitati dell'Application Server. " +
                    "\u00c8 possibile avviare o arrestare solo i componenti con la casella di controllo selezionata." },
        {"SYS_COMP_TABLE_TIP_IN_CLUSTER" , "\u00c8 possibile avviare o arrestare solo i componenti con la casella di controllo " +
           "selezionata." },
        {"ENABLED_COMPONENTS" , "Componenti abilitati" },
        {"DISABLED_COMPONENTS" , "Componenti disabilitati" },
        {"ENABLE_DISABLE_SHUTTLE_TIP" , "Per abilitare un componente, spostarlo in Componenti abilitati. Per disabilitare un componente, " +
                       "spostarlo in Componenti disabilitati." },
        //InfraConfig
        {"PASSWORD_COL_TEXT", "Password per l'account ias_admin" },

        {"MANAGEMENT_COMPONENT_NAME"           ,"Gestione"},
        {"EDIT_CONFIG_FILE_WITH_APPS_WARNING"  , "Non \u00e8 consentito modificare il file di configurazione " +
                                                 "poich\u00e9 l'istanza di Application Server si trova in un " +
                                                 "ambiente Oracle E-Business Suite."},
        // Administration header strings
        {"ADMIN_INFO_HEADER"                   ,"Amministrazione"},
        {"ADMIN_INFO_TEXT"                     ,"Per modificare le propriet\u00e0 di amministrazione, seguire il collegamento Amministra nella sezione Collegamenti correlati della scheda Home."},
        {"ADMIN_INFO_IAS_TEXT"                 ,"Per eseguire task di amministrazione su questa istanza di Application Server, ad esempio per modificare il valore " +
                                                 "di una porta o distribuire un'applicazione J2EE, fare clic sul collegamento Amministra nella sezione Collegamenti correlati."},

        {"ADMIN_INFO_OC4J_TEXT"                ,"Per eseguire task di amministrazione su questa istanza di OC4J, ad esempio per configurare le origini " +
                                                "dati o distribuire applicazioni J2EE, fare clic sul collegamento Amministra nella sezione Collegamenti " +
                                                "correlati."},

        {"ADMIN_INFO_OHS_TEXT"                 ,"Per eseguire task di amministrazione su questa istanza di Oracle HTTP Server, ad esempio per modificare il valore della porta di ascolto, " +
                                                "fare clic sul collegamento Amministra nella sezione Collegamenti correlati."},

		{"ADMIN_INFO_WEBCACHE_TEXT"            ,"Per eseguire task di amministrazione su questa Web Cache, ad esempio per creare un nuovo server di origine o configurare i limiti e i timeout " +
		                                        "delle risorse, fare clic sul collegamento Amministra nella sezione Collegamenti correlati."},
        {"CONFIG_LAST_COLLECTED_HEADER"        ,"Ultima configurazione raccolta"},
        {"CONFIG_COMPARE_FILE_HEADER"          ,"{0}: file di configurazione {1}"},
        {"CONFIG_FILE"                         ,"File"},
        {"CONFIG_COMPARE_PROPERTY"             ,"Propriet\u00e0"},
        {"CONFIG_ERROR_INVALID"                ,"Valore ''{0}'' non previsto"},
        {"CONFIG_ERROR_NO_SNAPSHOT"            ,"Non esistono dati di configurazione nel repository di Oracle Management per la destinazione {0}."},
        {"CONFIG_ERROR_SNAP_NOT_FOUND"         ,"La configurazione salvata specificata non esiste nel repository di Oracle Management per la destinazione {0}."},
        {"CONFIG_ERROR_DISPLAY"                ,"Grid Control ha rilevato un errore durante il tentativo di visualizzare le informazioni di configurazione per la destinazione {0}."},
        {"CONFIG_ERROR_COMPARE"                ,"Grid Control ha rilevato un errore durante il tentativo di confrontare le configurazioni. Il confronto o le configurazioni oggetto " +
                                                 "del confronto non sono stati trovati nel repository di Oracle Management."},

        {"CONFIG_ERROR_COMPARE_SINGLE"         ,"Grid Control ha rilevato un errore durante il tentativo di confrontare le configurazioni per la destinazione {0}. Il confronto o le " +
                                                "configurazioni oggetto del confronto non sono stati trovati nel repository di Oracle Management."},

        {"CONFIG_ERROR_COMPARE_MULTIPLE"       ,"Grid Control ha rilevato un errore durante il tentativo di confrontare le configurazioni per le destinazioni {0} e {1}. Il confronto o " +
                                                "le configurazioni oggetto del confronto non sono stati trovati nel repository."},

        {"CONFIG_ERROR_OLD_AGENT"              ,"{0} \u00e8 controllato da un agente di Oracle Management con versione {1}. Solo gli agenti di Oracle Management con versione " +
                                                "10.2 o successiva possono raccogliere i dati di configurazione per destinazioni application server."},
        {"DEPLOYMENTS_HEADER"                  ,"Distribuzioni"},
        {"CONFIG_COMPARE_FILES_BUTTON"         ,"Confronta contenuto file"},
        {"CONFIG_COMPARE_FILES_BUTTON_DESC"    ,"Confronta contenuto file"},
        {"CONFIG_FILE_SELECT_DESC"             ,"Seleziona file di configurazione"},
        {"CONFIG_COMPARE_FILES_MSG"            ,"I risultati del confronto riportati di seguito si basano solo sulla dimensione dei file e sull'ora di modifica. Per confrontare il contenuto dei file, " +
                                                "selezionare un file, quindi fare clic su Confronta contenuto file."},

        {"SEARCH_CONFIG_HEADER"               , "Cerca dati di configurazione di Application Server"},
        {"SEARCH_CONFIG_NO_DATA"               , "Nessun dato trovato"},
        {"SEARCH_CONFIG_RESULTS_HEADER"         , "Risultati della ricerca"},
        {"CONFIG_SEARCH_CHOICE_ANY"            , "Qualsiasi"},

        {"SEARCH_CONFIG_AS_INSTALLATION_LINK"  , "Cerca impostazioni di installazione di Application Server"},
        {"SEARCH_CONFIG_DEPLOYED_APPS_LINK"    , "Cerca applicazioni distribuite OC4J"},
        {"SEARCH_CONFIG_WEBCACHE_SERVERS_LINK" , "Cerca server di origine della Web Cache"},
        {"SEARCH_CONFIG_J2EE_MODULES_LINK"     , "Cerca moduli J2EE OC4J"},
        {"SEARCH_CONFIG_DATA_SOURCES_LINK"     , "Cerca origini dati OC4J"},
        {"SEARCH_CONFIG_PORTS_LINK"            , "Cerca porte per Application Server"},

        {"SEARCH_CONFIG_AS_INSTALLATION_LABEL"  , "Impostazioni di installazione di Application Server"},
        {"SEARCH_CONFIG_DEPLOYED_APPS_LABEL"    , "Applicazioni distribuite OC4J"},
        {"SEARCH_CONFIG_WEBCACHE_SERVERS_LABEL" , "Server di origine della Web Cache"},
        {"SEARCH_CONFIG_J2EE_MODULES_LABEL"     , "Moduli J2EE OC4J"},
        {"SEARCH_CONFIG_DATA_SOURCES_LABEL"     , "Origini dati OC4J"},
        {"SEARCH_CONFIG_PORTS_LABEL"            , "Porte per Application Server"},

        {"SEARCH_CONFIG_LISTEN_PORT_USAGE"      , "In ascolto"},
    };
}
