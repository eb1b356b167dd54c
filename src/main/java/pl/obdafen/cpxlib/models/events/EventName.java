/*
 * Names every event kind, each with a Polish description beside it. Most come as start and end
 * pairs, such as OUTPUT_ON and OUTPUT_OFF, or TAMPER and TAMPER_RESTORE.
 */
package pl.obdafen.cpxlib.models.events;

public enum EventName {
    /**
     * Enum ordinals follow declaration order. Inserting or reordering a constant shifts the
     * ordinal of every constant after it, so anything that keeps or compares ordinals would then
     * see different values.
     */
    INPUT_ARM, //Wejście uzbrojone
    INPUT_DISARM, //Wejście rozbrojone
    PARTITION_ARM, //Partycja uzbrojona
    PARTITION_ARM_CIRCUIT, //Partycja uzbrojona z naruszonymi wejściami
    PARTITION_DISARM, //Partycja rozbrojona
    OUTPUT_ON, //Wyjście włączone
    OUTPUT_OFF, //Wyjście wyłączone
    /**
     * Failures come as two pairs, one for mains power and one for the batteries, and each end
     * constant in the next block matches the failure constant in the same position.
     */
    FAILURE_POWER, //Przestój: Zasilanie
    FAILURE_BATTERY, //Przestój: Akumulatory
    FAILURE_END_POWER, //Koniec przestoju: Zasilanie
    FAILURE_END_BATTERY, //Koniec przestoju: Akumulatory
    SERVICE_BEGIN, //Test serwisowy
    SERVICE_END, //Koniec test serwisowy
    TIMER_TIMEOUT, //Pobudka z zegara
    TIMER_UPDATE, //Aktualizacja zegara
    INPUT_LOCK, //Zamki na wejściu
    INPUT_UNLOCK, //Koniec zamków na wejściu
    /**
     * The NOTIFICATION_ constants are single events from the notification or dialer module and
     * have no matching end constant, unlike the STATE_ pairs that follow.
     */
    NOTIFICATION_START, //Rozpoczęto wykorzystywanie modułu powiadamiania
    NOTIFICATION_UPDATE_TIME, //Korekta zegara w wyniku pracy modułu dialera
    NOTIFICATION_MODEM_RESET, //Zresetowano moduł powiadamiania w wyniku watchdoga
    NOTIFICATION_CONFIG_CHANGE, //Zmieniono ustawienia powiadamiania
    NOTIFICATION_CLIP, //Otrzymano połączenie zewnętrzne
    NOTIFICATION_GSM_WATCHDOG, //Reset modułu GSM
    NOTIFICATION_GPRS_WATCHDOG, //Watchdog GPRS
    NOTIFICATION_BUFFER_ERROR, //Błąd buforu dialera
    NOTIFICATION_BUFFER_OVERFLOW, //Przepełnienie buforu dialera
    NOTIFICATION_WATCH_LOST, //Przewinięto zegar komputera
    STATE_BEGIN_CSD_CALL, //Połączenie CSD aktywne
    STATE_BEGIN_GSM_JAMMING, //Zagłuszanie sygnału GSM
    STATE_BEGIN_SERVICE, //Serwis: start
    STATE_END_CSD_CALL, //Połączenie CSD nieaktywne
    STATE_END_GSM_JAMMING, //Zagłuszanie GSM zakończone
    STATE_END_SERVICE, //Serwis: zakończony
    ACCESS_CODE_INVALID_CODE, //Wprowadzono nieprawidłowy kod
    ACCESS_CODE_DURESS_CODE, //Wprowadzono kod przymusu
    TAMPER, //Sabotaż sterownika lub modułów
    TAMPER_RESTORE, //Przywrócono sterownik lub moduły
    OUTPUT_TAMPER, //Wyjście tamper naruszone
    OUTPUT_TAMPER_RESTORE, //Wyjście tamper zamknięte
    /**
     * The ZERO, ONE and TWO suffixes pick output 0, 1 or 2, and each has a failure constant and a
     * matching restore constant.
     */
    POWER_OUT_FAILURE_ZERO, //Awaria na wyjściu 0
    POWER_OUT_FAILURE_ONE, //Awaria na wyjściu 1
    POWER_OUT_FAILURE_TWO, //Awaria na wyjściu 2
    POWER_OUT_RESTORE_ZERO, //Wyjście 0 zasilane
    POWER_OUT_RESTORE_ONE, //Wyjście 1 zasilane
    POWER_OUT_RESTORE_TWO, //Wyjście 2 zasilane
    PERIPHERAL_LOST, //Utracono kontakt z urządzeniem
    PERIPHERAL_RETURN, //Powrócono do kontaktu z urządzeniem
    PERIPHERAL_TAMPER, //Sabotaż urządzenia
    PERIPHERAL_TAMPER_RESTORE, //Przywrócono urządzenie
    PERIPHERAL_POWER_FAILURE, //Awaria zasilania urządzenia
    PERIPHERAL_POWER_RESTORE, //Przywrócono zasilanie urządzenia
    /**
     * Only the fire alarm has both a start and an end constant; the emergency and burglary alarms
     * have one constant each.
     */
    KEYPAD_ALARM_FIRE_START, //Aktywowano alarm pożarowy (manipulator)
    KEYPAD_ALARM_EMERGENCY, //Aktywowano alarm medyczny (manipulator)
    KEYPAD_ALARM_BURGLARY, //Aktywowano alarm włamaniowy (manipulator)
    KEYPAD_ALARM_FIRE_END, //Dezaktywowano alarm pożarowy (manipulator)
    INPUT_LOST, //Utracono kontakt z wejściem
    INPUT_RESTORE, //Przywrócono komunikację z wejściem
    INPUT_POWER_FAILURE, //Awaria zasilania wejścia
    INPUT_POWER_RESTORE, //Koniec awarii zasilania na wejściu
    FACILITY_LOCK, //Udogodnienie załączone
    FACILITY_UNLOCK, //Udogodnienie rozłączone
    BEARER_LOST, //Utracono bearera
    BEARER_RESTORE, //Przywrócono bearera
    RFID_READOUT, //Zeskanowano RFID
    EC_TIMER_TIMEOUT, //Zegar dla wyjścia aktywny
    EC_TIMER_RESTORE, //Zegar dla wyjścia nieaktywny
    DIALER_DATA, //Dialer wysłał dane
    KEYSWITCH, //keySwitcha
    INPUT_SERVICE_BEGIN, //Test serwisowy na wejściu zaawansowany
    INPUT_SERVICE_END, //Koniec test serwisowy na wejściu zaawansowany
    INPUT_MALFUNCTION_BEGIN, //Wykrycie niepoprawnego działania wejścia
    INPUT_MALFUNCTION_END, //Koniec wykrywania niepoprawnego działania wejścia
    /**
     * Declared near the end rather than beside PARTITION_ARM; moving it there would shift the
     * ordinals of every constant between the two.
     */
    PARTITION_ARM_NIGHT, //Partycja uzbrojona częściowo lub częściowo z naruszonymi wejściami
    KEYPAD_AMBULANCE; //Aktywowano przycisk pogotowie medyczne

}
