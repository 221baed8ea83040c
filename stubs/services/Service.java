// Stand-in for the share service.
package services;

import outcome.Result;

public interface Service {
    Result sendShareOrder(String templateId);
}
