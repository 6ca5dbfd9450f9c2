package app.vpn.client.common;

import com.valtavo.kbvpn.model.pojo.getServicesPojo;

import java.util.ArrayList;

/**
 * Holds the logged-in user's active services and the one selected for this session.
 */
public class AppConfig {

    private static AppConfig instance;

    private ArrayList<getServicesPojo> services = new ArrayList<>();
    private getServicesPojo selectedService;

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /**
     * Prepares the holder before a server list is loaded; the services and the selected service
     * are kept.
     */
    public void init() {
        if (services == null) {
            services = new ArrayList<>();
        }
    }

    public ArrayList<getServicesPojo> getServices() {
        return services;
    }

    public void setServices(ArrayList<getServicesPojo> services) {
        this.services = services;
    }

    public void setSelectedService(getServicesPojo service) {
        this.selectedService = service;
    }

    public getServicesPojo getService() {
        return selectedService;
    }

    public getServicesPojo getActiveService() {
        return selectedService;
    }
}
